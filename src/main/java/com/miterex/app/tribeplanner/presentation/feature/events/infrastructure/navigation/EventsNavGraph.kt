package com.miterex.app.tribeplanner.presentation.feature.events.infrastructure.navigation

object EventsNavGraph {
    const val EventsRoute = "tribe-planner/events"
    const val EventDetailRoute = "tribe-planner/events/{eventId}"
    /**
     * The literal "new" takes the place of an id in the same position as in EventDetailRoute.
     */
    const val EventFormCreation = "tribe-planner/events/new"
    const val EventsFormEditionRoute = "tribe-planner/events/{eventId}/edit"
    const val CreateProposalsExpensesRoute = "tribe-planner/events/{eventId}/expenses"

    fun buildEventDetailRoute(eventId: String): String {
        // The id is inserted unescaped, so it must not contain '/', '?' or '#'. Those characters
        // would change the route's path.
        return EventDetailRoute.replace(oldValue = "{eventId}", newValue = eventId)
    }

    fun buildEventEditionRoute(eventId: String): String {
        return EventsFormEditionRoute.replace(oldValue = "{eventId}", newValue = eventId)
    }

    fun buildCreateProposalsExpensesRoute(eventId: String): String {
        return CreateProposalsExpensesRoute.replace(oldValue = "{eventId}", newValue = eventId)
    }
}
