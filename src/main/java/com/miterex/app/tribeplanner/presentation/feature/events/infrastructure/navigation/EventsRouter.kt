/*
 * Wraps a NavController in ready-made lambdas, one per events destination, so screens can navigate
 * without knowing route strings; the lambdas that take an id build the concrete path through
 * EventsNavGraph.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.infrastructure.navigation

import androidx.navigation.NavController

class EventsRouter(
    private val navController: NavController
) {
    val navToEvents: () -> Unit = {
        navController.navigate(route = EventsNavGraph.EventsRoute) {
            // If the list is already on top of the back stack, navigating reuses that entry
            // instead of stacking a second copy.
            launchSingleTop = true
        }
    }

    val navToEventDetail: (eventId: String) -> Unit = { eventId: String ->
        navController.navigate(route = EventsNavGraph.buildEventDetailRoute(eventId = eventId))
    }

    /**
     * Plain navigate, so each call pushes a new form entry.
     */
    val navToEventCreation: () -> Unit = {
        navController.navigate(route = EventsNavGraph.EventFormCreation)
    }

    val navToEventEdition: (eventId: String) -> Unit = { eventId: String ->
        navController.navigate(route = EventsNavGraph.buildEventEditionRoute(eventId = eventId))
    }

    val navToCreateProposalsExpenses: (eventId: String) -> Unit = { eventId: String ->
        navController.navigate(
            route = EventsNavGraph.buildCreateProposalsExpensesRoute(eventId = eventId)
        )
    }
}
