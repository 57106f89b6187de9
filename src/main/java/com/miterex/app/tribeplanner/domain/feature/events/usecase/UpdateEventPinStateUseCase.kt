/*
 * Flips an event's pin state by calling the repository method opposite to the event's current
 * isPinned flag, keyed by id.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

class UpdateEventPinStateUseCase @Inject constructor(
    private val eventsRepository: EventsRepository,
) : UseCase<Event, Unit>() {

    override suspend fun execute(params: Event) {
        // The passed flag alone picks the call, so a stale copy of the event toggles the wrong
        // way.
        if (params.isPinned) {
            eventsRepository.unpinEvent(params.id)
        } else {
            eventsRepository.pinEvent(params.id)
        }
    }
}
