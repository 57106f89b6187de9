/*
 * Shows the events list for whichever state the view model reports and turns user actions into
 * view model calls or navigation. System back closes the activity. The state is collected with
 * lifecycle awareness, so updates are read only while the screen is at least started.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun EventListRoute(
    viewModel: EventListViewModel,
    navToEventDetail: (eventId: String) -> Unit,
    navToEventCreation: () -> Unit
) {
    // The safe cast yields null when the context is not an Activity, and then back does nothing.
    val activity = LocalContext.current as? Activity

    val uiState: EventListUiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Back from the list ends the activity rather than returning to an earlier destination.
    BackHandler {
        activity?.finish()
    }

    // Copying the delegated state into a local val lets the `is` branches smart-cast it. Any state
    // not matched below renders nothing.
    when (val uiStateValue = uiState) {
        EventListUiState.InitialLoading -> EventListLoadingScreen()

        is EventListUiState.Idle -> EventListScreen(
            uiState = uiStateValue,
            onEventClick = { event -> navToEventDetail(event.id) },
            viewModel::onChangeEventPinState,
            viewModel::onDismissError,
            navToEventCreation,
            viewModel::onDeleteEvent,
            viewModel::onEventDeletionAcknowledged,
            onConfirmDeleteEvent = viewModel::onConfirmDeleteEvent,
            onDismissDeleteConfirmation = viewModel::onDismissDeleteConfirmation,
            onArchiveEvent = viewModel::onArchiveEvent,
            onEventArchivedAcknowledged = viewModel::onEventArchivedAcknowledged,
            onConfirmArchiveEvent = viewModel::onConfirmArchiveEvent,
            onDismissArchiveConfirmation = viewModel::onDismissArchiveConfirmation,
        )

        is EventListUiState.Empty -> EventListEmptyScreen(
            uiState = uiStateValue,
            onCreateEvent = navToEventCreation,
            onDismissError = viewModel::onDismissError,
        )

        else -> {}
    }
}
