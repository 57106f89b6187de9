/*
 * Declares the suspending data contract for events that the use cases in this package rely on. It
 * covers group-scoped lookups, creating and deleting events and event proposals, pin changes, and
 * two ways of updating an event. The String returned by createEvent is the id that
 * CreateEventUseCase adds to the group's event list.
 */
package com.miterex.app.tribeplanner.domain.feature.events.repository

import com.miterex.app.tribeplanner.domain.feature.events.model.CreateEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.DeleteEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.events.model.EventDetail
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.UpdateEventRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail

interface EventsRepository {

    suspend fun findEventDetails(
        id: String,
        group: GroupDetail
    ): EventDetail

    suspend fun createEventProposal(request: CreateEventProposalRequest)

    suspend fun deleteEventProposal(request: DeleteEventProposalRequest)

    suspend fun createEvent(request: NewEventRequest): String

    suspend fun deleteEvent(id: String)

    suspend fun findAllEventsByGroup(group: Group): List<Event>

    suspend fun findAllEvents(
        groups: List<Group>
    ): List<Event>

    /**
     * Returns null when nothing matches, and ArchiveEventUseCase turns that null into
     * KnownError.Unexpected.
     */
    suspend fun findEventById(id: String, group: Group): Event?

    suspend fun updateEvent(request: UpdateEventRequest)

    suspend fun pinEvent(id: String)

    suspend fun unpinEvent(id: String)

    /**
     * This overload takes a whole Event, which ArchiveEventUseCase uses to save a modified copy,
     * while EditEventUseCase calls the request-based updateEvent.
     */
    suspend fun updateEvent(event: Event)

}
