/*
 * Wraps one NavController in lambdas that build concrete routes through GroupsNavGraph and
 * navigate to them, so screens receive plain callbacks. Every call pushes an entry. Only
 * navToGroups sets launchSingleTop, so calling it while the list is on top adds no second copy.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation

import androidx.navigation.NavController

class GroupsRouter(
    private val navController: NavController
) {
    val navToGroups = {
        navController.navigate(GroupsNavGraph.GroupsRoute) {
            launchSingleTop = true
        }
    }

    val navToGroupDetail = { groupId: String ->
        navController.navigate(GroupsNavGraph.buildGroupDetailRoute(groupId))
    }

    /**
     * `from` is forwarded as is ("Events" or "Expenses", see OpenedFrom); null leaves it absent.
     */
    val navToGroupCreation = { from: String? ->
        navController.navigate(GroupsNavGraph.buildGroupFormCreationRoute(from))
    }

    val navToGroupEdition = { groupId: String ->
        navController.navigate(GroupsNavGraph.buildGroupFormEditionRoute(groupId))
    }
}
