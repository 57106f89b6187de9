/*
 * Four Compose screens for creating an event, one for each UI state: the editable form, a loading
 * view, an error view and a view for when the user has no groups. The form screen keeps every
 * field's value in locally remembered input-state holders. It passes those holders, together with
 * the per-field errors from the idle uiState, to NewEventForm. Values reach the caller only when
 * the button is clicked, packed into one NewEventFormData. The three non-form screens repeat the
 * same shadowed "New event" top bar, so back navigation works in every state.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.input.date.rememberDateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInput
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.number.rememberNumberInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.form.creation.components.NewEventForm
import com.miterex.app.tribeplanner.presentation.feature.events.form.model.NewEventFormData
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupPickerState

/**
 * Renders the idle form; uiState provides the group list, per-field error values, the error dialog
 * model and the loading flag, while the field contents themselves live in the holders below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventFormCreationScreen(
    uiState: EventFormCreationUiState.Idle,
    onCreateEvent: (NewEventFormData) -> Unit,
    onDismissError: () -> Unit,
    onBack: () -> Unit,
) {
    // Field state is created here, not read from uiState, so a new uiState (for example one
    // carrying field errors) changes only the error values shown, not the holders that carry the
    // user's input.
    val eventNameState = rememberTextInputState()
    val eventImageState = rememberImageInputState()
    val eventGroupPickerState = rememberGroupPickerState()
    val eventDateState = rememberDateInputState()
    val eventProposalDeadlineDateState = rememberDateInputState()
    val eventVotingDeadlineDateState = rememberDateInputState()
    // The max-votes holder is absent from the enable check below, so the button does not wait on
    // it; its input is still forwarded on submit.
    val eventMaxVotesPerPersonState = rememberNumberInputState()

    // Enabled once every required field has a value
    val isButtonEnabled =
        remember {
            // derivedStateOf reruns the expression when the state it reads changes and notifies
            // readers only when the boolean result changes; remember keeps the same derived object
            // across recompositions.
            derivedStateOf {
                // isNotBlank rejects whitespace-only names, so a name of "   " keeps the button
                // disabled even though the field is not empty; all three dates and a group must
                // also be chosen.
                eventNameState.input.isNotBlank() &&
                    eventGroupPickerState.selected != null &&
                    eventDateState.selectedDate != null &&
                    eventProposalDeadlineDateState.selectedDate != null &&
                    eventVotingDeadlineDateState.selectedDate != null
            }
        }

    // The Box fills the screen and hosts the Scaffold; the error dialog and loader are emitted
    // after it at the function's top level.
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("New event") },
                    modifier =
                        Modifier.shadow(
                            elevation = 4.dp,
                            ambientColor = TribePlannerTheme.colorScheme.onSurface,
                            spotColor = TribePlannerTheme.colorScheme.onSurface,
                        ),
                    navigationIcon = {
                        IconButton(onBack) { Icon(Icons.Rounded.ArrowBack, contentDescription = null) }
                    },
                )
            },
            modifier = Modifier.fillMaxSize(),
        ) { paddings ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(paddings)
                    .padding(24.dp),
            ) {
                // The image picker is fixed at 140dp and centred; R.drawable.event is passed as
                // its fallback painter, and its value is not part of the enable check.
                ImageInput(
                    state = eventImageState,
                    modifier =
                        Modifier
                            .size(140.dp)
                            .align(Alignment.CenterHorizontally),
                    fallback = painterResource(R.drawable.event),
                )

                Spacer(Modifier.height(16.dp))

                // Each field's holder is paired with the error value of the same name from
                // uiState, and the group picker gets its choices from uiState.groups.
                NewEventForm(
                    groupsList = uiState.groups,
                    eventNameState = eventNameState,
                    eventNameError = uiState.eventNameError,
                    eventGroupState = eventGroupPickerState,
                    eventGroupError = uiState.eventGroupError,
                    eventDateState = eventDateState,
                    eventDateError = uiState.eventDateError,
                    eventProposalDeadlineState = eventProposalDeadlineDateState,
                    eventProposalDeadlineError = uiState.eventProposalDeadlineError,
                    eventVotingDeadlineState = eventVotingDeadlineDateState,
                    eventVotingDeadlineError = uiState.eventVotingDeadlineError,
                    eventMaxVotesPerPersonState = eventMaxVotesPerPersonState,
                )

                // This weighted spacer is meant to take the column's spare height so the button
                // sits lower on the screen.
                Spacer(Modifier.weight(1f))

                // The fixed 32dp spacer keeps a gap above the button whatever the weighted spacer
                // resolves to.
                Spacer(Modifier.height(32.dp))

                // The click reads the holders' current values at that moment. The dates are sent
                // as selectedDateDays, not the selectedDate values used in the enable check. The
                // group is passed as the picker's selected value, which the enable check already
                // requires to be non-null.
                Button(
                    onClick = {
                        onCreateEvent(
                            NewEventFormData(
                                eventName = eventNameState.input,
                                eventImageUrl = eventImageState.input,
                                eventGroup = eventGroupPickerState.selected,
                                eventDate = eventDateState.selectedDateDays,
                                eventProposalDeadline = eventProposalDeadlineDateState.selectedDateDays,
                                eventVotingDeadline = eventVotingDeadlineDateState.selectedDateDays,
                                eventMaxVotesPerPerson = eventMaxVotesPerPersonState.input,
                            ),
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isButtonEnabled.value,
                ) {
                    Text("Create event")
                }
            }
        }
    }

    // These come after the Box, so they are drawn above the form; whether each appears is driven
    // by uiState.error and uiState.isLoading.
    ErrorDialog(model = uiState.error, onDismiss = onDismissError)
    Loader(uiState.isLoading)
}

/**
 * Shown while the form's data is loading; the Scaffold's content paddings are ignored and only
 * Loader(true) is drawn, leaving the top bar's back button usable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventFormCreationLoadingScreen(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("New event") },
                modifier =
                    Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                navigationIcon = {
                    IconButton(onBack) { Icon(Icons.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
        modifier = Modifier.fillMaxSize(),
    ) { _ ->
        Loader(true)
    }
}

/**
 * Terminal error state with no retry action; the only way out is the back button, and the message
 * sits centred inside the Scaffold's paddings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventFormCreationErrorScreen(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("New event") },
                modifier =
                    Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                navigationIcon = {
                    IconButton(onBack) { Icon(Icons.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
        modifier = Modifier.fillMaxSize(),
    ) { paddings ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(paddings),
            contentAlignment = Alignment.Center,
        ) {
            Text("An error has occurred")
        }
    }
}

/**
 * Shown instead of the form when there are no groups to pick from; onCreateGroup is the only
 * forward action, next to the back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventFormCreationEmptyGroupsScreen(
    onBack: () -> Unit,
    onCreateGroup: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("New event") },
                modifier =
                    Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                navigationIcon = {
                    IconButton(onBack) { Icon(Icons.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
        modifier = Modifier.fillMaxSize(),
    ) { paddings ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(paddings)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The warning animation is loaded from a raw resource; until loading finishes the
            // composition is null and LottieAnimation draws nothing.
            val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_warning))
            // Progress loops forever at 0.8 times normal speed and is handed to LottieAnimation as
            // a lambda.
            val lottieProgress by animateLottieCompositionAsState(
                composition = lottieComposition,
                speed = 0.8f,
                iterations = LottieConstants.IterateForever,
            )

            // The 0.5 and 1 weights share the column's free space in a 1:2 ratio. With 300dp free,
            // 100dp goes above the content and 200dp below, so the block sits higher than true
            // centre.
            Spacer(Modifier.weight(0.5f))

            LottieAnimation(
                composition = lottieComposition,
                progress = { lottieProgress },
                modifier = Modifier.size(150.dp),
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.no_groups_title),
                style = TribePlannerTheme.typography.main.headlineMedium,
                color = TribePlannerTheme.colorScheme.onSurface,
            )

            Spacer(Modifier.height(16.dp))

            // The body text uses a smaller style than the headline and shares the same onSurface
            // colour.
            Text(
                text = stringResource(R.string.no_groups_events_text),
                style = TribePlannerTheme.typography.main.titleMedium,
                color = TribePlannerTheme.colorScheme.onSurface,
            )

            Spacer(Modifier.height(16.dp))

            // The button hands control to the caller via onCreateGroup, which is expected to lead
            // to group creation.
            Button(
                onClick = onCreateGroup,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Create group")
            }

            Spacer(Modifier.weight(1f))
        }
    }
}
