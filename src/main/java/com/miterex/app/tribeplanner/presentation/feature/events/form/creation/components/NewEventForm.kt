/*
 * Renders the event creation form as a column of inputs: event name, group, event date, proposal
 * deadline, voting deadline and max votes per person. Each input's value lives in a state object
 * passed in by the caller, so the caller owns the field values and reads them on submit.
 * Validation errors arrive as nullable typed values and are turned into localized messages, then
 * pushed into the matching state through its error call, which the input then shows. The max votes
 * field takes no error parameter, so it never shows a message from this form.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Event
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInput
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.number.NumberInput
import com.miterex.app.tribeplanner.presentation.common.components.input.number.NumberInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.feature.events.form.creation.NewEventFormError
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPicker
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPickerState

/**
 * Emits its children straight into the caller's layout with no container of its own, so the
 * caller's column sets their vertical order and the spacing comes only from the Spacers below.
 */
@Composable
fun NewEventForm(
    groupsList: List<Group>,
    eventNameState: TextInputState,
    eventNameError: NewEventFormError.EventName?,
    eventGroupState: GroupPickerState,
    eventGroupError: NewEventFormError.EventGroup?,
    eventDateState: DateInputState,
    eventDateError: NewEventFormError.EventDate?,
    eventProposalDeadlineState: DateInputState,
    eventProposalDeadlineError: NewEventFormError.EventProposalDeadline?,
    eventVotingDeadlineState: DateInputState,
    eventVotingDeadlineError: NewEventFormError.EventVotingDeadline?,
    eventMaxVotesPerPersonState: NumberInputState,
) {
    // May be null when no software keyboard controller is available, which is why both hide calls
    // use a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Used to resolve string resources both in the effects and in the labels, so the messages and
    // labels follow the current locale.
    val context = LocalContext.current

    // Keyed on the error value, so the effect runs on first composition and again only when the
    // error changes. Passing the same error again does not push it to the state a second time.
    LaunchedEffect(key1 = eventNameError) {
        // The when is used as a value, so it must cover every case. A new case of this error type
        // will not compile until it gets a branch here.
        eventNameState.error(
            when (eventNameError) {

                // Empty is handled by every field's effect and always maps to the same shared
                // empty field message.
                NewEventFormError.Empty -> {
                    context.getString(R.string.empty_field_error)
                }

                NewEventFormError.InvalidEventName -> {
                    context.getString(R.string.invalid_event_name_field_error)
                }

                // A null error passes null to the state, which clears any message shown earlier,
                // for example after the user corrects the field.
                null -> {
                    null
                }
            }
        )
    }

    // Follows the same pattern as the name effect. The group field has its own invalid message,
    // which the group field label's resource is also shared with.
    LaunchedEffect(key1 = eventGroupError) {
        eventGroupState.error(
            when (eventGroupError) {

                NewEventFormError.Empty -> {
                    context.getString(R.string.empty_field_error)
                }

                NewEventFormError.InvalidEventGroup -> {
                    context.getString(R.string.invalid_event_or_expense_group_field_error)
                }

                null -> {
                    null
                }
            }
        )
    }

    // The three date effects differ only in their state, their error parameter and the specific
    // invalid message each one maps.
    LaunchedEffect(key1 = eventDateError) {
        eventDateState.error(
            when (eventDateError) {

                NewEventFormError.Empty -> {
                    context.getString(R.string.empty_field_error)
                }

                NewEventFormError.InvalidEventDate -> {
                    context.getString(R.string.invalid_event_date_field_error)
                }

                null -> {
                    null
                }
            }
        )
    }

    // Handles the proposal deadline field. Any ordering rule between this deadline and the other
    // dates is checked by whatever produces the error, not here.
    LaunchedEffect(key1 = eventProposalDeadlineError) {
        eventProposalDeadlineState.error(
            when (eventProposalDeadlineError) {

                NewEventFormError.Empty -> {
                    context.getString(R.string.empty_field_error)
                }

                NewEventFormError.InvalidEventProposalDeadline -> {
                    context.getString(R.string.invalid_event_proposal_deadline_field_error)
                }

                null -> {
                    null
                }
            }
        )
    }

    LaunchedEffect(key1 = eventVotingDeadlineError) {
        eventVotingDeadlineState.error(
            when (eventVotingDeadlineError) {

                NewEventFormError.Empty -> {
                    context.getString(R.string.empty_field_error)
                }

                NewEventFormError.InvalidEventVotingDeadline -> {
                    context.getString(R.string.invalid_event_voting_deadline_field_error)
                }

                null -> {
                    null
                }
            }
        )
    }

    // Capitalizes sentences for the event name and offers Next on the keyboard, so the input
    // method can move focus to the following field.
    TextInput(
        state = eventNameState,
        label = context.getString(R.string.event_name_field),
        leadingIcon = Icons.Rounded.Event,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
        }),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Offers only the groups in groupsList, so an empty list leaves nothing to pick.
    GroupPicker(
        state = eventGroupState,
        groups = groupsList,
        modifier = Modifier.fillMaxWidth(),
        label = context.getString(R.string.event_or_expense_group_field),
    )

    Spacer(modifier = Modifier.height(16.dp))

    DateInput(
        state = eventDateState,
        modifier = Modifier.fillMaxWidth(),
        label = context.getString(R.string.event_date_field),
    )

    Spacer(modifier = Modifier.height(16.dp))

    DateInput(
        state = eventProposalDeadlineState,
        modifier = Modifier.fillMaxWidth(),
        label = context.getString(R.string.event_proposal_deadline_field),
    )

    Spacer(modifier = Modifier.height(16.dp))

    DateInput(
        state = eventVotingDeadlineState,
        modifier = Modifier.fillMaxWidth(),
        label = context.getString(R.string.event_voting_deadline_field),
    )

    // Uses a 20dp gap before the last field, where every gap above is 16dp.
    Spacer(modifier = Modifier.height(20.dp))

    // The last field uses the Done action with a numeric keyboard. Pressing Done hides the
    // keyboard and triggers nothing else.
    NumberInput(
        state = eventMaxVotesPerPersonState,
        label = context.getString(R.string.event_max_votes_per_person_field),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
        }),
    )
}
