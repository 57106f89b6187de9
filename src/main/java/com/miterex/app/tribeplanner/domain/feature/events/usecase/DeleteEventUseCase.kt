/*
 * Deletes an event and then removes its id from the group carried in the request.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.DeleteEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import javax.inject.Inject

class DeleteEventUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val eventsRepository: EventsRepository,
) : UseCase<DeleteEventRequest, Unit>() {

    override suspend fun execute(params: DeleteEventRequest) {
        // The event is deleted first, and the group is updated only if this call returns without
        // throwing.
        eventsRepository.deleteEvent(params.event)
        // Minus drops the id from the request's copy of the group, so for events [a, b, c] and
        // event b the group is saved with [a, c].
        groupsRepository.updateGroup(
            params.group.copy(
                events = params.group.events - params.event
            )
        )
    }
}
