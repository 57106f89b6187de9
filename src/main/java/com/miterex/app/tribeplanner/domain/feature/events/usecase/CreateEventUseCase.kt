/*
 * Creates an event and then records the new event's id on the group carried in the request.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import javax.inject.Inject

class CreateEventUseCase @Inject constructor(
    private val eventsRepository: EventsRepository,
    private val groupsRepository: GroupsRepository
) : UseCase<NewEventRequest, Unit>() {

    override suspend fun execute(params: NewEventRequest) {
        // The event has to exist before the group can reference it, and the id returned here is
        // what gets appended.
        val eventId = eventsRepository.createEvent(params)
        // The group is saved from the request's copy, so a group with events [a, b] and new id c
        // is stored with [a, b, c].
        groupsRepository.updateGroup(
            params.group.copy(
                events = params.group.events + eventId
            )
        )
    }
}
