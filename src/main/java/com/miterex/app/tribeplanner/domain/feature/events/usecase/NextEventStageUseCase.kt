package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.common.utils.yesterday
import com.miterex.app.tribeplanner.domain.feature.events.model.NextEventStageRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Stage
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

internal class NextEventStageUseCase @Inject constructor(
    private val eventsRepository: EventsRepository,
) : UseCase<NextEventStageRequest, Unit>() {

    override suspend fun execute(params: NextEventStageRequest) {
        val event = eventsRepository.findEventById(params.event, params.group)
        val yesterday = yesterday()
        // A missing event fails before any update is written.
        if (event == null) throw KnownError.Unexpected
        // Advancing sets the next stage's start date to yesterday so it already counts as begun.
        // Proposing sets voting and Voting sets preparation. Any other stage sets done.
        val updatedEvent = when (params.stage) {
            Stage.Proposing -> event.copy(votingDate = yesterday)
            Stage.Voting -> event.copy(preparationDate = yesterday)
            else -> event.copy(doneDate = yesterday)
        }
        eventsRepository.updateEvent(updatedEvent)
    }
}
