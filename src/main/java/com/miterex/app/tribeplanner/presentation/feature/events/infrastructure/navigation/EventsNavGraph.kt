/*
 * Defines the route strings for the events feature and registers its five destinations on a
 * navigation graph. EventsNavGraph holds the path templates and fills in their `{eventId}`
 * placeholder. EventsRouter turns those templates into navigation lambdas. buildEventsRoute wires
 * each destination to a screen composable, its Hilt view model and the callbacks for leaving it.
 * Back navigation pops the stack, while moves to other screens go through the events, groups and
 * expenses routers, all built on the same NavController.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.infrastructure.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.miterex.app.tribeplanner.presentation.feature.events.detail.EventDetailRoute
import com.miterex.app.tribeplanner.presentation.feature.events.detail.EventDetailViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.form.creation.EventFormCreationRoute
import com.miterex.app.tribeplanner.presentation.feature.events.form.creation.EventFormCreationViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.form.edition.EventsFormEditionRoute
import com.miterex.app.tribeplanner.presentation.feature.events.form.edition.EventsFormEditionViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.CreateProposalsExpensesRoute
import com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.CreateProposalsExpensesViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.list.EventListRoute
import com.miterex.app.tribeplanner.presentation.feature.events.list.EventListViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation.ExpensesRouter
import com.miterex.app.tribeplanner.presentation.feature.groups.form.model.OpenedFrom
import com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation.GroupsRouter

object EventsNavGraph {
    const val EventsRoute = "tribe-planner/events"
    const val EventDetailRoute = "tribe-planner/events/{eventId}"
    const val EventFormCreation = "tribe-planner/events/new"
    const val EventsFormEditionRoute = "tribe-planner/events/{eventId}/edit"
    const val CreateProposalsExpensesRoute = "tribe-planner/events/{eventId}/expenses"

    /**
     * Fills the id in by plain text replacement, so "e42" yields "tribe-planner/events/e42"; the
     * id is inserted exactly as given.
     */
    fun buildEventDetailRoute(eventId: String): String {
        return EventDetailRoute.replace(oldValue = "{eventId}", newValue = eventId)
    }

    /**
     * Same substitution, so "e42" yields "tribe-planner/events/e42/edit", which matches the
     * edition template registered below.
     */
    fun buildEventEditionRoute(eventId: String): String {
        return EventsFormEditionRoute.replace(oldValue = "{eventId}", newValue = eventId)
    }

    /**
     * For "e42" this gives "tribe-planner/events/e42/expenses".
     */
    fun buildCreateProposalsExpensesRoute(eventId: String): String {
        return CreateProposalsExpensesRoute.replace(oldValue = "{eventId}", newValue = eventId)
    }
}

/**
 * Registers the events destinations. The detail, edition and expenses view models read `eventId`
 * from their SavedStateHandle, so it is declared as a navigation argument.
 */
fun NavGraphBuilder.buildEventsRoute(navController: NavController) {
    // The three routers are created once each time this function runs and share the NavController
    // passed in, so every screen gets lambdas bound to the same back stack.
    val router = EventsRouter(navController)
    val groupsRouter = GroupsRouter(navController)
    val expensesRouter = ExpensesRouter(navController)

    // The list destination takes no arguments; its screen leaves only towards detail or creation.
    composable(EventsNavGraph.EventsRoute) {
        EventListRoute(
            viewModel = hiltViewModel<EventListViewModel>(),
            navToEventDetail = router.navToEventDetail,
            navToEventCreation = router.navToEventCreation,
        )
    }

    // The argument name must equal the braced placeholder in the route template, or the id segment
    // would not be exposed under that key.
    composable(
        route = EventsNavGraph.EventDetailRoute,
        arguments = listOf(navArgument("eventId") { type = NavType.StringType }),
    ) {
        EventDetailRoute(
            viewModel = hiltViewModel<EventDetailViewModel>(),
            navBackToEvents = { navController.popBackStack() },
            navToEvents = router.navToEvents,
            navToEventEdition = router.navToEventEdition,
            navToCreateEventExpenses = router.navToCreateProposalsExpenses,
        )
    }

    // No argument here, since a new event has no id yet.
    composable(EventsNavGraph.EventFormCreation) {
        // The new group form returns here once the group is created.
        EventFormCreationRoute(
            viewModel = hiltViewModel<EventFormCreationViewModel>(),
            navBackToEvent = { navController.popBackStack() },
            navToEvents = router.navToEvents,
            navToGroupCreation = { groupsRouter.navToGroupCreation(OpenedFrom.Events.name) },
        )
    }

    composable(
        route = EventsNavGraph.EventsFormEditionRoute,
        arguments = listOf(navArgument("eventId") { type = NavType.StringType }),
    ) {
        EventsFormEditionRoute(
            viewModel = hiltViewModel<EventsFormEditionViewModel>(),
            navBackToEvents = { navController.popBackStack() },
            navToEvents = router.navToEvents,
        )
    }

    // The expenses screen leaves either by popping back or by moving into the expenses feature
    // through its own router.
    composable(
        route = EventsNavGraph.CreateProposalsExpensesRoute,
        arguments = listOf(navArgument("eventId") { type = NavType.StringType }),
    ) {
        CreateProposalsExpensesRoute(
            viewModel = hiltViewModel<CreateProposalsExpensesViewModel>(),
            onBack = { navController.popBackStack() },
            onNavToExpenses = expensesRouter.navToExpenses,
        )
    }
}
