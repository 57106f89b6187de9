/*
 * Toggles a user's vote on one event proposal: loads the event, finds the proposal, adds or
 * removes the user in its votes, and saves the whole event back via updateEvent.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.UpdateEventProposalVoteStatusRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import javax.inject.Inject

class UpdateEventProposalVoteStateUseCase @Inject constructor(
    private val eventsRepository: EventsRepository
) : UseCase<UpdateEventProposalVoteStatusRequest, Unit>() {

    override suspend fun execute(
        params: UpdateEventProposalVoteStatusRequest
    ) {
        // A missing event or a missing proposal throws KnownError.Unexpected.
        val event = eventsRepository.findEventById(
            id = params.event,
            group = params.group
        ) ?: throw KnownError.Unexpected

        val proposal = event.proposals.find { proposal ->
            proposal.id == params.proposal
        } ?: throw KnownError.Unexpected

        // True means the user has already voted, so their vote is removed; otherwise it is added.
        val updateProposal = if (params.isVotedByUser) {
            proposal.copy(
                votes = proposal.votes - params.user
            )
        } else {
            proposal.copy(
                votes = proposal.votes + params.user
            )
        }

        // Filters out the old proposal by id and appends the updated one, so the voted proposal
        // moves to the end of the list.
        val updatedProposalList = event.proposals
            .filter { it.id != proposal.id }
            .plus(updateProposal)

        val updatedEvent = event.copy(
            proposals = updatedProposalList
        )

        eventsRepository.updateEvent(updatedEvent)
    }

}
