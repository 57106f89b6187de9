/*
 * Renders the edit form for an existing event: an image picker, a name field, a group picker,
 * three date pickers and a max-votes-per-person field, each driven by a state object the caller
 * owns. Validation errors arrive as nullable typed values. One effect per field turns each error
 * into a localized message and pushes it into that field's state, or clears it when the error is
 * null. Which fields can be edited depends on the event's stage, derived from today's date against
 * the proposal deadline, the voting deadline and the event date. When the typed max-votes value
 * differs from the saved one, an animated notice slides in below.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.common.utils.toMillisOrToday
import com.miterex.app.tribeplanner.domain.feature.events.model.EventDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInput
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInput
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.number.NumberInput
import com.miterex.app.tribeplanner.presentation.common.components.input.number.NumberInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.form.edition.EventsFormError
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPicker
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPickerState

@Composable
internal fun EditionEventForm(
    event: EventDetail,
    groups: List<Group>,
    imageState: ImageInputState,
    eventNameState: TextInputState,
    eventNameError: EventsFormError.EventName?,
    eventGroupState: GroupPickerState,
    eventGroupError: EventsFormError.EventGroup?,
    eventDateState: DateInputState,
    eventDateError: EventsFormError.EventDate?,
    eventProposalDeadlineState: DateInputState,
    eventProposalDeadlineError: EventsFormError.EventProposalDeadline?,
    eventVotingDeadlineState: DateInputState,
    eventVotingDeadlineError: EventsFormError.EventVotingDeadline?,
    eventMaxVotesPerPersonState: NumberInputState
) {
    // May be null when no software keyboard controller is available, hence the safe calls in the
    // Done handlers.
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // Not remembered, so it is recomputed from the current date on every recomposition; a stage
    // change after midnight shows up only at the next recomposition.
    val eventStage = event.eventStage()

    // Keyed on the error value, so the message is rebuilt only when that value changes; a null
    // error passes null and clears any earlier message. The when has no else branch, so a new
    // EventName case will not compile until it gets a message here.
    LaunchedEffect(eventNameError) {
        eventNameState.error(
            when (eventNameError) {
                EventsFormError.Empty -> context.getString(R.string.empty_field_error)
                EventsFormError.InvalidEventName -> context.getString(R.string.invalid_event_name_field_error)
                null -> null
            }
        )
    }
    // Same pattern as the name field; the shared Empty case maps to the same generic empty-field
    // message for every field.
    LaunchedEffect(eventGroupError) {
        eventGroupState.error(
            when (eventGroupError) {
                EventsFormError.Empty -> context.getString(R.string.empty_field_error)
                EventsFormError.InvalidEventGroup -> context.getString(R.string.invalid_event_or_expense_group_field_error)
                null -> null
            }
        )
    }
    // The event date has two separate invalid cases, each with its own message string.
    LaunchedEffect(eventDateError) {
        eventDateState.error(
            when (eventDateError) {
                EventsFormError.Empty -> context.getString(R.string.empty_field_error)
                EventsFormError.InvalidEventDate -> context.getString(R.string.invalid_event_date_field_error)

                EventsFormError.InvalidEventDate2 -> context.getString(R.string.invalid_event_date_field_error_2)

                null -> null
            }
        )
    }
    // The proposal deadline only has the empty case and a single invalid case.
    LaunchedEffect(eventProposalDeadlineError) {
        eventProposalDeadlineState.error(
            when (eventProposalDeadlineError) {
                EventsFormError.Empty -> context.getString(R.string.empty_field_error)
                EventsFormError.InvalidEventProposalDeadline -> context.getString(
                    R.string.invalid_event_proposal_deadline_field_error
                )

                null -> null
            }
        )
    }
    // The voting deadline, like the event date, has two separate invalid cases with distinct
    // messages.
    LaunchedEffect(eventVotingDeadlineError) {
        eventVotingDeadlineState.error(
            when (eventVotingDeadlineError) {
                EventsFormError.Empty -> context.getString(R.string.empty_field_error)
                EventsFormError.InvalidEventVotingDeadline -> context.getString(
                    R.string.invalid_event_voting_deadline_field_error
                )

                EventsFormError.InvalidEventVotingDeadline2 -> context.getString(
                    R.string.invalid_event_voting_deadline_field_error_2
                )

                null -> null
            }
        )
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Always enabled whatever the stage, and shows the event drawable until an image is
        // chosen.
        ImageInput(
            state = imageState,
            modifier = Modifier
                .size(140.dp)
                .align(Alignment.CenterHorizontally),
            fallback = painterResource(R.drawable.event)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Editable in every stage except Closing, that is, until the event date has passed.
        TextInput(
            state = eventNameState,
            label = context.getString(R.string.event_name_field),
            leadingIcon = Icons.Rounded.Event,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            enabled = eventStage != EventStage.Closing
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Locked as soon as any proposal exists, even before the proposal deadline. For example,
        // one proposal while Proposing disables it, and so does an empty list while Voting.
        GroupPicker(
            state = eventGroupState,
            groups = groups,
            label = context.getString(R.string.event_or_expense_group_field),
            modifier = Modifier.fillMaxWidth(),
            enabled = event.proposals.isEmpty() && eventStage == EventStage.Proposing
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The stored day count is converted to the millisecond form the picker takes as its first
        // selection. Editable in every stage except Closing.
        DateInput(
            state = eventDateState,
            initialSelectedDate = eventDateState.selectedDateDays.toMillisOrToday(),
            modifier = Modifier.fillMaxWidth(),
            label = context.getString(R.string.event_date_field),
            enabled = eventStage != EventStage.Closing
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Editable only while Proposing; once the proposal deadline has passed it can no longer
        // move.
        DateInput(
            state = eventProposalDeadlineState,
            initialSelectedDate = eventProposalDeadlineState.selectedDateDays.toMillisOrToday(),
            modifier = Modifier.fillMaxWidth(),
            label = context.getString(R.string.event_proposal_deadline_field),
            enabled = eventStage == EventStage.Proposing
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Editable in Proposing and Voting only, so it freezes once voting has ended.
        DateInput(
            state = eventVotingDeadlineState,
            initialSelectedDate = eventVotingDeadlineState.selectedDateDays.toMillisOrToday(),
            modifier = Modifier.fillMaxWidth(),
            label = context.getString(R.string.event_voting_deadline_field),
            enabled = eventStage != EventStage.Waiting && eventStage != EventStage.Closing
        )

        Spacer(modifier = Modifier.height(20.dp))
        // Enabled in the same stages as the voting deadline. Its ImeAction is Done, so the onDone
        // handler hides the keyboard after the last field.
        NumberInput(
            state = eventMaxVotesPerPersonState,
            label = context.getString(R.string.event_max_votes_per_person_field),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            enabled = eventStage != EventStage.Waiting && eventStage != EventStage.Closing
        )

        // Shown whenever the typed value differs from the saved one. For example, with 3 saved,
        // typing 5 slides the notice in, and typing 3 again slides it back out over 500 ms.
        AnimatedVisibility(
            visible = eventMaxVotesPerPersonState.input != event.maxVotesPerPerson,
            enter = fadeIn() + expandVertically(animationSpec = tween(500)),
            exit = fadeOut() + shrinkVertically(animationSpec = tween(500))
        ) {
            // The spacer sits inside the animated block so the gap above the notice appears and
            // disappears with it.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(20.dp))

                // A half-transparent error container colour marks the notice as a warning without
                // the full error tint.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    color = TribePlannerTheme.colorScheme.errorContainer.copy(alpha = .5f)
                ) {
                    EventErrorContent(context = context, event = event)
                }
            }
        }
    }
}

// The stage is the first deadline (proposal, voting, event date) that has not yet passed.
private fun EventDetail.eventStage(): EventStage =
    when {
        // A result of zero means the deadline is today, which still counts as not passed. The
        // branches are checked in order, so a future proposal deadline gives Proposing even if the
        // voting deadline is earlier. With a proposal deadline of yesterday (-1) and voting in two
        // days (2), the result is Voting.
        today().daysUntil(proposalDeadline) >= 0 -> EventStage.Proposing

        today().daysUntil(votingDeadline) >= 0 -> EventStage.Voting

        // Reached only when both deadlines have passed but the event day has not; every later date
        // check fails for Closing.
        today().daysUntil(date) >= 0 -> EventStage.Waiting

        else -> EventStage.Closing
    }

// Tells that the max votes per person cannot change once voting has started.
@Composable
private fun EventErrorContent(context: Context, event: EventDetail) {
    // The text comes from a string resource and is padded inside the surface that EditionEventForm
    // draws around it.
    Text(
        text = context.getString(R.string.event_max_votes_edit_advice),
        modifier = Modifier.padding(16.dp),
        color = TribePlannerTheme.colorScheme.onErrorContainer,
        style = TribePlannerTheme.typography.main.bodyMedium
    )
}
