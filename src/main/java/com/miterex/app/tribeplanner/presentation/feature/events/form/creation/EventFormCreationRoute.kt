/*
 * Connects the event-creation view model to Compose. It collects the view model's state and
 * side-effect flows with lifecycle awareness, shows one screen per state, and turns the
 * NavToEvents side effect into navigation. Every screen gets the back callback; only the no-groups
 * screen also gets group creation.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun EventFormCreationRoute(
    viewModel: EventFormCreationViewModel,
    navBackToEvent: () -> Unit,
    navToEvents: () -> Unit,
    navToGroupCreation: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // Keyed on the side-effect value, so it reruns only when that value changes, not on each
    // recomposition; other side-effect values do nothing.
    LaunchedEffect(uiSideEffect) {
        if (uiSideEffect == NewEventSideEffect.NavToEvents) {
            navToEvents()
        }
    }

    // A local val allows smart casts, so the Idle branch can pass the state as its own type.
    when (val state = uiState) {
        is EventFormCreationUiState.LoadingGroups -> {
            EventFormCreationLoadingScreen(onBack = navBackToEvent)
        }

        is EventFormCreationUiState.Idle -> {
            EventFormCreationScreen(
                uiState = state,
                onCreateEvent = viewModel::onCreateEvent,
                onDismissError = viewModel::onDismissError,
                onBack = navBackToEvent
            )
        }

        is EventFormCreationUiState.LoadingGroupsError -> {
            EventFormCreationErrorScreen(onBack = navBackToEvent)
        }

        is EventFormCreationUiState.NoGroups -> {
            EventFormCreationEmptyGroupsScreen(
                onBack = navBackToEvent,
                onCreateGroup = navToGroupCreation
            )
        }
    }
}
