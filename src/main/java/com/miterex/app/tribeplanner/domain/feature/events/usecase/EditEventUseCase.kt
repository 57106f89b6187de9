/*
 * Forwards an UpdateEventRequest to the request-based updateEvent overload. Unlike
 * ArchiveEventUseCase, it reads nothing first and leaves the pin state alone.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.UpdateEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

class EditEventUseCase @Inject constructor(
    private val eventsRepository: EventsRepository
) : UseCase<UpdateEventRequest, Unit>() {

    override suspend fun execute(params: UpdateEventRequest) {
        eventsRepository.updateEvent(params)
    }

}
