/*
 * Passes a DeleteEventProposalRequest unchanged to EventsRepository.deleteEventProposal with no
 * checks of its own, so any exception from the repository reaches the caller of execute.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.DeleteEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

class DeleteEventProposalUseCase @Inject constructor(
    private val eventsRepository: EventsRepository
) : UseCase<DeleteEventProposalRequest, Unit>() {

    override suspend fun execute(params: DeleteEventProposalRequest) {
        eventsRepository.deleteEventProposal(params)
    }

}
