/*
 * Builds the Compose screens for editing an existing event, one each for the ready, loading and
 * load-failed states. The ready screen seeds its input states from the stored event in uiState and
 * enables saving only when the required fields are filled and at least one value differs from that
 * event. On save it packs the inputs into EditEventFormData and hands them to onEditEvent together
 * with the stored event. An error dialog and a loader from uiState are stacked over the form. The
 * other two screens share the same top bar with an empty title and a close action.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.events.model.EventDetail
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.input.date.rememberDateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.number.rememberNumberInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.form.edition.components.EditionEventForm
import com.miterex.app.tribeplanner.presentation.feature.events.form.model.EditEventFormData
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupPickerState

/**
 * Takes only the Idle state, so the caller must already hold the loaded event and group list.
 * Every field state starts from the stored event's value, which is also the baseline the save
 * button compares against.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsFormEditionScreen(
    uiState: EventsFormEditionUiState.Idle,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onEditEvent: (EventDetail, EditEventFormData) -> Unit,
) {
    // Whether the image changed is read from this state's hasChanged() rather than by comparing it
    // with the stored imageUrl.
    val imageState = rememberImageInputState(
        initial = uiState.userEvent.event.imageUrl
    )
    val eventNameState = rememberTextInputState(initial = uiState.userEvent.event.name)
    // The stored group goes through simplify() here and again in the change check, so the picker's
    // selection is compared in the same shape.
    val eventGroupState = rememberGroupPickerState(
        group = uiState.userEvent.event.group.simplify()
    )
    val eventDateState = rememberDateInputState(initial = uiState.userEvent.event.date)
    val eventProposalDeadlineState = rememberDateInputState(initial = uiState.userEvent.event.proposalDeadline)
    val eventVotingDeadlineState = rememberDateInputState(
        initial = uiState.userEvent.event.votingDeadline
    )
    // Max votes is not among the required fields in the enable check. It only counts as a possible
    // change.
    val eventMaxVotesPerPersonState = rememberNumberInputState(uiState.userEvent.event.maxVotesPerPerson)

    // Enabled only when all required fields are filled and something differs from the stored event
    val isButtonEnabled by remember {
        // derivedStateOf reruns whenever any input state it reads changes. Readers recompose only
        // when the resulting boolean flips, not on every keystroke.
        derivedStateOf {
            // Worked example: with the name, group and dates left as loaded and only the voting
            // deadline moved, every required check passes and the voting-deadline comparison is
            // true, so saving is enabled. If the name is cleared to spaces, isNotBlank() fails and
            // the button stays disabled whatever else changed.
            eventNameState.input.isNotBlank() && eventGroupState.selected != null &&
                    eventDateState.selectedDate != null && eventProposalDeadlineState.selectedDate != null &&
                    eventVotingDeadlineState.selectedDate != null && (imageState.hasChanged() ||
                    eventNameState.input != uiState.userEvent.event.name ||
                    eventGroupState.selected != uiState.userEvent.event.group.simplify() ||
                    eventDateState.selectedDate != uiState.userEvent.event.date ||
                    eventVotingDeadlineState.selectedDate != uiState.userEvent.event.votingDeadline ||
                    eventProposalDeadlineState.selectedDate != uiState.userEvent.event.proposalDeadline ||
                    eventMaxVotesPerPersonState.input !=  uiState.userEvent.event.maxVotesPerPerson)
        }
    }

    // A Box is used so that ErrorDialog and Loader, declared after the Scaffold, are laid over it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The title joins the localized edit prefix with the name stored in uiState, not the name
        // being typed.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = "${stringResource(R.string.event_edit_title)} ${uiState.userEvent.event.name}",
                            style = TribePlannerTheme.typography.secondary.headlineSmall,
                        )
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                contentDescription = stringResource(id = R.string.close)
                            )
                        }
                    }
                )
            }
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(paddings)
                    .padding(24.dp)
            ) {
                // Validation errors are passed in from uiState rather than computed here. The form
                // only shows them next to the matching input state.
                EditionEventForm(
                    event = uiState.userEvent.event,
                    groups = uiState.groups,
                    imageState = imageState,
                    eventNameState = eventNameState,
                    eventNameError = uiState.eventNameError,
                    eventGroupState = eventGroupState,
                    eventGroupError = uiState.eventGroupError,
                    eventDateState = eventDateState,
                    eventDateError = uiState.eventDateError,
                    eventProposalDeadlineState = eventProposalDeadlineState,
                    eventProposalDeadlineError = uiState.eventProposalDeadlineError,
                    eventVotingDeadlineState = eventVotingDeadlineState,
                    eventVotingDeadlineError = uiState.eventVotingDeadlineError,
                    eventMaxVotesPerPersonState = eventMaxVotesPerPersonState
                )

                Spacer(modifier = Modifier.weight(1f))
                // Keeps at least 32dp between the last form field and the save button.
                Spacer(modifier = Modifier.height(32.dp))

                // The click can only run while isButtonEnabled holds, so name, group and all three
                // dates are set when the data is built.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isButtonEnabled,
                    onClick = {
                        val data = EditEventFormData(
                            eventName = eventNameState.input,
                            image = imageState.input,
                            eventGroup = eventGroupState.selected,
                            eventDate = eventDateState.selectedDateDays,
                            eventProposalDeadline = eventProposalDeadlineState.selectedDateDays,
                            eventVotingDeadline = eventVotingDeadlineState.selectedDateDays,
                            eventMaxVotesPerPerson = eventMaxVotesPerPersonState.input
                        )

                        onEditEvent(uiState.userEvent.event, data)
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Save,
                        contentDescription = stringResource(id = R.string.create_event_button)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = stringResource(id = R.string.event_edit_button))
                }
            }
        }

        // Dismissal goes to onDismissError, which leaves it to the caller to clear uiState.error.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )

        // Declared last in the Box, so it is drawn above the form while uiState.isLoading is true.
        Loader(visible = uiState.isLoading)
    }
}

/**
 * Shown before the event is available, so the title stays empty. Only the close action, which
 * calls onBack, is offered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsFormEditionLoadingScreen(
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = stringResource(id = R.string.close)
                        )
                    }
                }
            )
        }
    ) {

        // The Scaffold's inner padding is not applied to the placeholder.
        Shimmer()
    }
}

/**
 * Shown when loading the event fails. Like the loading screen, it has no title and a close action
 * that calls onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsFormEditionLoadingErrorScreen(
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = stringResource(id = R.string.close)
                        )
                    }
                }
            )
        }
    ) {

        // The action is given onBack, so pressing it leaves the screen instead of loading again.
        // Its label is the back string.
        ErrorRetry(onRetry = onBack)
    }
}

// Placeholder shown while the event and the groups load.
@Composable
private fun Shimmer() {
    // The loader is forced visible because this placeholder exists only while loading.
    Loader(visible = true)
}

// Error message with a single action, which calls onRetry.
@Composable
private fun ErrorRetry(onRetry: () -> Unit) {
    // Fills the space under the top bar and centers the message and action both ways.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A generic heading, followed by event-specific detail text below it.
        Text(
            text = stringResource(R.string.unexpected_error),
            style = TribePlannerTheme.typography.main.headlineMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.event_unexpected_error_text),
            style = TribePlannerTheme.typography.main.titleMedium
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The only action on this view. Whatever the caller passes as onRetry decides where it
        // leads.
        Button(onClick = onRetry) {
            Text(text = stringResource(R.string.back))
        }
    }
}
