/*
 * Translates events and proposals between the nullable storage entities and the domain models, in
 * both directions. Reading turns an EventEntity into an Event or EventDetail, replacing missing
 * strings with empty strings and missing numbers with 0. The caller supplies the Group or
 * GroupDetail, because the entity keeps only the group id. Writing builds entities from new-event,
 * update and proposal requests, or from a whole Event, and takes ids and image URLs from the
 * caller. Both directions share the two private proposal converters.
 */
package com.miterex.app.tribeplanner.data.feature.events.mapper

import com.miterex.app.tribeplanner.data.feature.events.entity.EventEntity
import com.miterex.app.tribeplanner.data.feature.events.entity.ProposalEntity
import com.miterex.app.tribeplanner.domain.feature.events.model.CreateEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.events.model.EventDetail
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Proposal
import com.miterex.app.tribeplanner.domain.feature.events.model.UpdateEventRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail

import javax.inject.Inject

class EventsMapper @Inject constructor() {

    /**
     * The caller supplies the id and image URL. Proposals stay null and archived stays false, so a
     * new event starts with no proposals.
     */
    fun mapNewEventRequestToEntity(
        request: NewEventRequest,
        id: String,
        image: String?,
    ): EventEntity {
        return EventEntity(
            id = id,
            name = request.name,
            imageUrl = image,
            group = request.group.id,
            date = request.date,
            proposalDeadline = request.proposalDeadline,
            votingDeadline = request.votingDeadline,
            maxVotesPerPerson = request.maxVotesPerPerson
        )
    }


    /**
     * Group and isPinned come from the caller. A missing date, deadline or vote limit becomes 0,
     * and a missing id or name becomes an empty string.
     */
    fun map(
        entity: EventEntity,
        group: Group,
        isPinned: Boolean,
    ): Event {
        val proposals: List<Proposal> = entity.proposals?.filterNotNull()?.map(::mapProposals).orEmpty()
        return Event(
            id = entity.id.orEmpty(),
            name = entity.name.orEmpty(),
            imageUrl = entity.imageUrl,
            group = group,
            date = entity.date ?: 0,
            proposalDeadline = entity.proposalDeadline ?: 0,
            votingDeadline = entity.votingDeadline ?: 0,
            maxVotesPerPerson = entity.maxVotesPerPerson ?: 0,
            isArchived = entity.archived,
            proposals = proposals,
            isPinned = isPinned,
        )
    }

    /**
     * Reverse of map: the Group object collapses to its id, and isPinned is dropped because the
     * entity has no such field.
     */
    fun mapEventToEntity(
        event: Event,
    ): EventEntity {
        return EventEntity(
            id = event.id,
            name = event.name,
            imageUrl = event.imageUrl,
            group = event.group.id,
            date = event.date,
            proposalDeadline = event.proposalDeadline,
            votingDeadline = event.votingDeadline,
            maxVotesPerPerson = event.maxVotesPerPerson,
            proposals = event.proposals.map { mapProposalsToProposalsEntity(it) },
            archived = event.isArchived,
        )
    }

    /**
     * Proposals are sorted by text in ascending order. A null text maps to an empty string and so
     * sorts first, e.g. "b", null, "a" becomes "", "a", "b".
     */
    fun mapDetails(
        entity: EventEntity,
        group: GroupDetail,
    ): EventDetail {
        return EventDetail(
            id = entity.id.orEmpty(),
            name = entity.name.orEmpty(),
            imageUrl = entity.imageUrl,
            group = group,
            date = entity.date ?: 0,
            proposalDeadline = entity.proposalDeadline ?: 0,
            votingDeadline = entity.votingDeadline ?: 0,
            maxVotesPerPerson = entity.maxVotesPerPerson ?: 0,
            archived = entity.archived,
            proposals = entity.proposals
                .orEmpty()
                .map(::mapProposals)
                .sortedBy { it.text }
        )
    }

    /**
     * A new proposal starts with an empty, non-null votes list, and its id comes from the caller.
     */
    fun mapCreateEventProposalRequestToEntity(
        request: CreateEventProposalRequest,
        id: String,
    ): ProposalEntity {
        return ProposalEntity(
            id = id,
            text = request.proposalTitle,
            votes = listOf(),
            user = request.user,
        )
    }

    /**
     * Keeps the original event's id, while the image URL and proposals are passed in separately
     * from the request fields.
     */
    fun map(
        imageUrl: String?,
        proposals: List<Proposal>,
        request: UpdateEventRequest,
    ): EventEntity {
        return EventEntity(
            id = request.original.id,
            name = request.name,
            imageUrl = imageUrl,
            group = request.group.id,
            date = request.date,
            proposalDeadline = request.proposalDeadline,
            votingDeadline = request.votingDeadline,
            maxVotesPerPerson = request.maxVotesPerPerson,
            proposals = proposals.map { mapProposalsToProposalsEntity(it) },
        )
    }

    /**
     * Null proposal fields become empty strings or an empty votes list.
     */
    private fun mapProposals(entity: ProposalEntity,): Proposal {
        return Proposal(
            id = entity.id.orEmpty(),
            text = entity.text.orEmpty(),
            votes = entity.votes.orEmpty(),
            user = entity.user.orEmpty(),
        )
    }

    private fun mapProposalsToProposalsEntity(
        proposal: Proposal,
    ): ProposalEntity {
        return ProposalEntity(
            id = proposal.id,
            text = proposal.text,
            votes = proposal.votes,
            user = proposal.user
        )
    }
}
