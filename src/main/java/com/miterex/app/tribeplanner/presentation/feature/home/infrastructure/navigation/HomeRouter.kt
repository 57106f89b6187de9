/*
 * Gives the home screen four no-argument lambdas that each move the shared NavController to one
 * top-level feature route: groups, events, expenses or profile. Every lambda uses the same
 * options, so any tab switch leaves the chosen route as the only back-stack entry.
 */
package com.miterex.app.tribeplanner.presentation.feature.home.infrastructure.navigation

import androidx.navigation.NavController
import com.miterex.app.tribeplanner.presentation.feature.events.infrastructure.navigation.EventsNavGraph
import com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation.ExpensesNavGraph
import com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation.GroupsNavGraph
import com.miterex.app.tribeplanner.presentation.feature.profile.infrastructure.navigation.ProfileNavGraph

class HomeRouter(
    private val navController: NavController,
) {
    val navToGroups: () -> Unit = {
        navController.navigate(GroupsNavGraph.GroupsRoute) {
            launchSingleTop = true
            // Popping up to the root graph's id inclusively clears every existing entry, so Back
            // after a tab switch finds no earlier tab to return to.
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    val navToEvents: () -> Unit = {
        navController.navigate(EventsNavGraph.EventsRoute) {
            launchSingleTop = true
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    val navToExpenses: () -> Unit = {
        navController.navigate(ExpensesNavGraph.ExpensesRoute) {
            launchSingleTop = true
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    val navToProfile: () -> Unit = {
        navController.navigate(ProfileNavGraph.ProfileRoute) {
            launchSingleTop = true
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
}
