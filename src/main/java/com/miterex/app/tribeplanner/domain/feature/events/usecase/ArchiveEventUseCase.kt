/*
 * Archives one event by loading it by id within the request's group, unpinning it first if it is
 * pinned, and then saving a copy marked as archived.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.ArchiveEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

class ArchiveEventUseCase @Inject constructor(
    private val eventsRepository: EventsRepository
) : UseCase<ArchiveEventRequest, Unit>() {

    override suspend fun execute(params: ArchiveEventRequest) {
        val event =
            eventsRepository.findEventById(params.event, params.group)
                ?: throw KnownError.Unexpected
        // Unpinning runs before the update, so a pinned event goes through unpinEvent and is then
        // also saved with isPinned false.
        if (event.isPinned) eventsRepository.unpinEvent(params.event)
        eventsRepository.updateEvent(
            event = when (event.isPinned) {
                true -> event.copy(isArchived = true, isPinned = false)
                false -> event.copy(isArchived = true)
            }
        )
    }
}
