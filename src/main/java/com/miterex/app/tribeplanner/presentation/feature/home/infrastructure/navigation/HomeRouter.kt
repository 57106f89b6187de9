package com.miterex.app.tribeplanner.presentation.feature.home.infrastructure.navigation

import androidx.navigation.NavController

class HomeRouter(
    private val navController: NavController,
) {
    val navToGroups: () -> Unit = {
        navController.navigate("tribe-planner/groups") {
            // Re-tapping the current tab reuses it instead of stacking a copy.
            launchSingleTop = true
            // Popping the graph itself inclusively empties the back stack, so Back exits rather
            // than revisiting the previous tab.
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    val navToEvents: () -> Unit = {
        navController.navigate("tribe-planner/events") {
            launchSingleTop = true
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    val navToExpenses: () -> Unit = {
        navController.navigate("tribe-planner/expenses") {
            launchSingleTop = true
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    val navToProfile: () -> Unit = {
        navController.navigate("tribe-planner/profile") {
            launchSingleTop = true
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
}
