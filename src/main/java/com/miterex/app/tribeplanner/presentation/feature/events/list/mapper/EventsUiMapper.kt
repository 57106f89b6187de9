/*
 * Converts a user's domain events into list rows, placing each event in a stage based on how today
 * compares with its proposal deadline, voting deadline and event date. map builds one row per
 * event, and each field comes from a private helper that recomputes the stage through eventStage.
 * Localized text is read from the injected application context.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list.mapper

import android.content.Context
import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.formatDate
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.events.model.UserEvents
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class EventsUiMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Rows keep the order of userEvents.events; the tenth constructor argument is always true for
     * every row.
     */
    fun map(userEvents: UserEvents): List<EventResumeUiModel> {
        return userEvents.events.map { event ->
            EventResumeUiModel(
                event.id,
                event.name,
                targetDate(event),
                targetDatePrompt(event),
                event.group,
                event.imageUrl,
                eventStagePrompt(event),
                event.isPinned,
                event.isArchived,
                true,
                isArchivable(event)
            )
        }
    }

    /**
     * The first date that is today or later wins, checked in this order. For example, proposal
     * deadline 2 days ago and voting deadline in 3 days gives Voting. If all three dates are past,
     * the stage is Closing.
     */
    private fun eventStage(event: Event): EventStage {
        return when {
            today().daysUntil(event.proposalDeadline) >= 0 -> EventStage.Proposing
            today().daysUntil(event.votingDeadline) >= 0 -> EventStage.Voting
            today().daysUntil(event.date) >= 0 -> EventStage.Waiting
            else -> EventStage.Closing
        }
    }

    private fun eventStagePrompt(event: Event): String {
        return when (eventStage(event)) {
            EventStage.Proposing -> context.getString(R.string.event_stage_prompt_proposing)
            EventStage.Voting -> context.getString(R.string.event_stage_prompt_voting)
            EventStage.Waiting -> context.getString(R.string.event_stage_prompt_waiting)
            EventStage.Closing -> context.getString(R.string.event_stage_prompt_closing)
        }
    }

    /**
     * Waiting and Closing both use the event date, so a closed event shows its past date.
     */
    private fun targetDate(event: Event): Long {
        return when (eventStage(event)) {
            EventStage.Proposing -> event.proposalDeadline
            EventStage.Voting -> event.votingDeadline
            EventStage.Waiting -> event.date
            EventStage.Closing -> event.date
        }
    }

    /**
     * 0 days gives the last-day text and 1 gives the tomorrow text; otherwise the date is
     * formatted after an until prefix. Closing always has a negative count, so it always falls
     * through to the since prefix.
     */
    private fun targetDatePrompt(event: Event): String {
        val targetDate = targetDate(event)
        val today = today()
        val days = today.daysUntil(targetDate)
        return when (days) {
            0 -> context.getString(R.string.event_last_day)
            1 -> context.getString(R.string.event_tomorrow)
            else -> when (eventStage(event)) {
                EventStage.Closing ->
                    context.getString(R.string.event_since) + " ${formatDate(targetDate)}"

                else ->
                    context.getString(R.string.event_until) + " ${formatDate(targetDate)}"
            }
        }
    }

    /**
     * Only Closing events that are not already archived can be archived.
     */
    private fun isArchivable(event: Event): Boolean {
        return when (eventStage(event)) {
            EventStage.Proposing -> false
            EventStage.Voting -> false
            EventStage.Waiting -> false
            EventStage.Closing -> !event.isArchived
        }
    }
}
