/*
 * Defines the route patterns of the groups feature and registers its four destinations on a
 * NavGraphBuilder. Each pattern in GroupsNavGraph is used twice: once as the key passed to
 * composable, and again, with its placeholders filled in, as the target that GroupsRouter
 * navigates to. Each destination gets a Hilt view model and callbacks taken from GroupsRouter,
 * EventsRouter or ExpensesRouter. All of these routers share one NavController. Back actions pop
 * the back stack instead of navigating, so the previous entry is resumed rather than duplicated.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.miterex.app.tribeplanner.presentation.feature.events.infrastructure.navigation.EventsRouter
import com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation.ExpensesRouter
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.GroupDetailRoute
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.GroupDetailViewModel
import com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.GroupFormCreationRoute
import com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.GroupFormCreationViewModel
import com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.GroupFormEditionRoute
import com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.GroupFormEditionViewModel
import com.miterex.app.tribeplanner.presentation.feature.groups.list.GroupListRoute
import com.miterex.app.tribeplanner.presentation.feature.groups.list.GroupListViewModel

object GroupsNavGraph {
    /**
     * Start of the feature. navToGroups navigates here with launchSingleTop.
     */
    const val GroupsRoute = "tribe-planner/groups"

    /**
     * The {groupId} placeholder must match the navArgument name declared for this destination in
     * buildGroupsRoute.
     */
    const val GroupDetailRoute = "tribe-planner/groups/{groupId}"

    /**
     * from is a query parameter, so the route also matches "tribe-planner/groups/new" without it.
     * For that reason the argument is declared nullable with a default.
     */
    const val GroupFormCreation = "tribe-planner/groups/new?from={from}"
    const val GroupFormEdition = "tribe-planner/groups/{groupId}/edit"

    /**
     * Fills in the id, e.g. "g1" gives "tribe-planner/groups/g1".
     */
    fun buildGroupDetailRoute(groupId: String): String = GroupDetailRoute.replace("{groupId}", groupId)

    /**
     * A null `from` leaves the query out, so the argument is absent (null), which OpenedFrom.get
     * maps to Groups.
     */
    fun buildGroupFormCreationRoute(from: String? = null): String =
        if (from == null) GroupFormCreation.substringBefore("?") else GroupFormCreation.replace("{from}", from)

    /**
     * E.g. "g1" gives "tribe-planner/groups/g1/edit".
     */
    fun buildGroupFormEditionRoute(groupId: String): String = GroupFormEdition.replace("{groupId}", groupId)
}

/**
 * Registers the groups destinations. The view models read `groupId` and `from` from their
 * SavedStateHandle, so both are declared as navigation arguments.
 */
fun NavGraphBuilder.buildGroupsRoute(navController: NavController) {
    // The three routers are built once for the whole graph, and every destination below shares
    // them through the same NavController.
    val router = GroupsRouter(navController)
    val eventsRouter = EventsRouter(navController)
    val expensesRouter = ExpensesRouter(navController)

    // The list takes no arguments. Creation started from here passes null, so the form keeps its
    // default origin.
    composable(GroupsNavGraph.GroupsRoute) {
        GroupListRoute(
            viewModel = hiltViewModel<GroupListViewModel>(),
            navToGroupDetail = router.navToGroupDetail,
            navToGroupCreation = { router.navToGroupCreation(null) },
        )
    }

    composable(
        route = GroupsNavGraph.GroupDetailRoute,
        arguments = listOf(navArgument("groupId") { type = NavType.StringType }),
    ) {
        // The detail screen reaches the expense and event features through their routers. Its back
        // action pops to whichever entry opened it.
        GroupDetailRoute(
            viewModel = hiltViewModel<GroupDetailViewModel>(),
            navBackToGroup = { navController.popBackStack() },
            navToGroupList = router.navToGroups,
            navToExpenseDetail = expensesRouter.navToExpenseDetail,
            navToExpenseCreationForm = expensesRouter.navToExpensesCreation,
            navToEventDetail = eventsRouter.navToEventDetail,
            navToEventCreationForm = eventsRouter.navToEventCreation,
            navToGroupEdition = router.navToGroupEdition,
        )
    }

    composable(
        route = GroupsNavGraph.GroupFormCreation,
        arguments = listOf(
            navArgument("from") {
                type = NavType.StringType
                // With nullable set and a null default, the route still resolves when the query is
                // omitted.
                nullable = true
                defaultValue = null
            }
        ),
    ) {
        // Opened from the event or expense forms, the new group returns to that form.
        GroupFormCreationRoute(
            viewModel = hiltViewModel<GroupFormCreationViewModel>(),
            navBackToGroup = { navController.popBackStack() },
            navToGroups = router.navToGroups,
            navToEvents = { navController.popBackStack() },
            navToExpenses = { navController.popBackStack() },
        )
    }

    // Edition declares groupId just as the detail route does. After a save, it pops by the detail
    // pattern string, which matches the most recent detail entry whatever its id.
    composable(
        route = GroupsNavGraph.GroupFormEdition,
        arguments = listOf(navArgument("groupId") { type = NavType.StringType }),
    ) {
        GroupFormEditionRoute(
            viewModel = hiltViewModel<GroupFormEditionViewModel>(),
            navBackToGroupDetail = { navController.popBackStack() },
            // The edited group's detail replaces the old one (and this form), so it shows the
            // saved values and back does not reopen the form.
            navToGroupDetail = { groupId ->
                navController.popBackStack(GroupsNavGraph.GroupDetailRoute, inclusive = true)
                router.navToGroupDetail(groupId)
            },
        )
    }
}
