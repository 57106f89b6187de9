package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.common.utils.yesterday
import com.miterex.app.tribeplanner.domain.feature.events.model.NextEventStageRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Stage
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

class NextEventStageUseCase @Inject constructor(
    private val eventsRepository: EventsRepository,
) : UseCase<NextEventStageRequest, Unit>() {

    override suspend fun execute(params: NextEventStageRequest) {
        val event = eventsRepository.findEventById(params.event, params.group)
        val yesterday = yesterday()
        // A missing event fails before any update is written.
        if (event == null) throw KnownError.Unexpected
        // Advancing moves the current stage's end to yesterday so that the next stage has already
        // begun: Proposing ends the proposal deadline, Voting the voting deadline, any other the date.
        val updatedEvent = when (params.stage) {
            Stage.Proposing -> event.copy(proposalDeadline = yesterday)
            Stage.Voting -> event.copy(votingDeadline = yesterday)
            else -> event.copy(date = yesterday)
        }
        eventsRepository.updateEvent(updatedEvent)
    }
}
