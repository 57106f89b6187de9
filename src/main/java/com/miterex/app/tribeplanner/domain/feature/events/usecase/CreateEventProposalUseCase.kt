/*
 * Passes a CreateEventProposalRequest unchanged to EventsRepository.createEventProposal with no
 * checks of its own, so any exception from the repository reaches the caller of execute.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.CreateEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

class CreateEventProposalUseCase @Inject constructor(
    private val eventsRepository: EventsRepository
) : UseCase<CreateEventProposalRequest, Unit>() {

    override suspend fun execute(params: CreateEventProposalRequest) {
        eventsRepository.createEventProposal(params)
    }

}
