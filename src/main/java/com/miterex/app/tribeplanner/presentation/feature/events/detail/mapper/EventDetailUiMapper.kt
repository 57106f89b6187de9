/*
 * Turns a domain UserEventDetail into the EventDetailUiModel shown on the event detail screen,
 * using the application Context to resolve localized strings. map is the entry point and calls
 * private helpers for each derived field. Most of those helpers start from eventStage, which picks
 * the stage by comparing today with the event's deadlines, so the stage, target date, prompts and
 * archivability all agree. mapEventStageToStage separately converts the presentation stage back to
 * the domain Stage.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.mapper

import android.content.Context
import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.formatDate
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.events.model.Stage
import com.miterex.app.tribeplanner.domain.feature.events.model.UserEventDetail
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class EventDetailUiMapper @Inject constructor(
    @ApplicationContext
    private val context: Context
) {

    /**
     * Builds the full UI model in one pass; otherMembers drops the current user by id, and
     * userVotes holds the votes left rather than the votes cast.
     */
    fun map(userEventDetail: UserEventDetail) = EventDetailUiModel(
        id = userEventDetail.event.id,
        name = userEventDetail.event.name,
        imageUrl = userEventDetail.event.imageUrl,
        otherMembers = userEventDetail.event.group.members.filter { it.id != userEventDetail.user.id },
        eventDate = userEventDetail.event.date,
        targetDate = targetDate(userEventDetail),
        targetDatePrompt = targetDatePrompt(userEventDetail),
        currentStage = eventStage(userEventDetail),
        currentStagePrompt = eventStagePrompt(userEventDetail),
        group = userEventDetail.event.group,
        user = userEventDetail.user,
        eventMaxVotes = userEventDetail.event.maxVotesPerPerson,
        userVotes = remainingVotes(userEventDetail),
        proposals = proposalsList(userEventDetail),
        isArchived = userEventDetail.event.archived,
        isArchivable = isArchivable(userEventDetail)
    )

    /**
     * Checks the deadlines in order and takes the first whose daysUntil from today is not
     * negative; for example, if the proposal deadline has passed but the voting deadline is today
     * (0), the stage is Voting, and once all three dates have passed it falls to Closing.
     */
    private fun eventStage(userEventDetail: UserEventDetail): EventStage =
        userEventDetail.event.run {
            when {
                today().daysUntil(proposalDeadline) >= 0 -> EventStage.Proposing
                today().daysUntil(votingDeadline) >= 0 -> EventStage.Voting
                today().daysUntil(date) >= 0 -> EventStage.Waiting
                else -> EventStage.Closing
            }
        }

    /**
     * Maps each stage to a localized label; the when is exhaustive over EventStage, so adding a
     * stage forces a new branch here.
     */
    private fun eventStagePrompt(userEventDetail: UserEventDetail) =
        when (eventStage(userEventDetail)) {
            EventStage.Proposing -> context.getString(R.string.event_proposing_phase)
            EventStage.Voting -> context.getString(R.string.event_voting_phase)
            EventStage.Waiting -> context.getString(R.string.event_waiting_phase)
            EventStage.Closing -> context.getString(R.string.event_closing_phase)
        }

    /**
     * Both Waiting and Closing count toward the event date, so after the event the target is the
     * past event date.
     */
    private fun targetDate(userEventDetail: UserEventDetail) =
        userEventDetail.event.run {
            when (eventStage(userEventDetail)) {
                EventStage.Proposing -> proposalDeadline
                EventStage.Voting -> votingDeadline
                EventStage.Waiting -> date
                EventStage.Closing -> date
            }
        }

    /**
     * Uses dedicated strings for a difference of 0 or 1 day, and otherwise joins a stage-dependent
     * word with the formatted target date.
     */
    private fun targetDatePrompt(userEventDetail: UserEventDetail): String {
        val targetDate = targetDate(userEventDetail)
        val dayDifference = today().daysUntil(targetDate)

        return when (dayDifference) {
            0 -> context.getString(R.string.event_last_day)
            1 -> context.getString(R.string.event_tomorrow)
            else -> {
                // Only Closing uses the "since" wording because its target date is already behind
                // today; every other stage counts toward a future date.
                val prompt = when (eventStage(userEventDetail)) {
                    EventStage.Closing -> R.string.event_since
                    else -> R.string.event_until
                }
                "${context.getString(prompt)} ${formatDate(targetDate)}"
            }
        }
    }

    /**
     * Calculates how many votes the user has left for this event.
     *
     * @param userEventDetail the data about the user and the event
     * @return how many votes the user has left for this event
     */
    private fun remainingVotes(userEventDetail: UserEventDetail) = userEventDetail.event.run {
        // Counts every occurrence of the user's id across all proposals' vote lists, so with 3
        // allowed votes and votes on two proposals the result is 1.
        maxVotesPerPerson - proposals.sumOf { proposal ->
            proposal.votes.count { it == userEventDetail.user.id }
        }
    }


    /**
     * single throws if no group member, or more than one, has the proposer's id, so each
     * proposal's author must appear exactly once in the group.
     */
    private fun proposalsList(userEventDetail: UserEventDetail) =
        userEventDetail.event.proposals.map { proposal ->
            val member = userEventDetail.event.group.members.single { it.id == proposal.user }
            EventDetailUiModel.Proposal(
                id = proposal.id,
                proposer = member,
                title = proposal.text,
                votes = proposal.votes.size,
                votedByUser = proposal.votes.contains(userEventDetail.user.id)
            )
        }

    /**
     * One-to-one conversion used when the stage must be passed back to the domain layer.
     */
    fun mapEventStageToStage(eventStage: EventStage) =
        when (eventStage) {
            EventStage.Proposing -> Stage.Proposing
            EventStage.Voting -> Stage.Voting
            EventStage.Waiting -> Stage.Waiting
            EventStage.Closing -> Stage.Closing
        }

    /**
     * True only in the Closing stage for an event that is not archived yet.
     */
    private fun isArchivable(userEventDetail: UserEventDetail) =
        when(eventStage(userEventDetail)) {
            EventStage.Closing -> !userEventDetail.event.archived
            else -> false
        }
}
