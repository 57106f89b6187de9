package com.miterex.app.tribeplanner.presentation.feature.events.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.emptystate.EmptyState
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.feature.events.list.components.EventItem
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel

/**
 * A composable that presents the user with a list of events and provides controls to manage the
 * events.
 *
 * @param uiState The UI state for displaying list of events.
 * @param onEventClick Callback invoked when the user wants to see the details of a specific event.
 * @param onCreateEvent Callback invoked when the user wants to create a new event.
 * @param onDeleteEvent Callback invoked when the user wants to delete an existing event.
 * @param onEventDeletionAcknowledged Callback invoked when the user acknowledges that event has been
 *   deleted.
 * @param onConfirmDeleteEvent Callback invoked when the user confirms they want to delete an
 *   existing event.
 * @param onDismissDeleteConfirmation Callback invoked when the user dismisses a delete confirmation
 *   dialog.
 * @param onArchiveEvent Callback invoked when the user wants to archive an existing event.
 * @param onEventArchivedAcknowledged Callback invoked when the user acknowledges that event has
 *   been archived.
 * @param onConfirmArchiveEvent Callback invoked when the user confirms they want to archive an existing event.
 * @param onDismissArchiveConfirmation Callback invoked when the user dismisses an archive confirmation
 *   dialog.
 * @param onChangeEventPinState Callback invoked when the user interacts with the pin/unpin option
 *   for an event.
 * @param onDismissError Callback invoked when the user dismisses an error dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventListScreen(
    uiState: EventListUiState.Idle,
    onEventClick: (EventResumeUiModel) -> Unit,
    onChangeEventPinState: (EventResumeUiModel) -> Unit,
    onDismissError: () -> Unit,
    onCreateEvent: () -> Unit,
    onDeleteEvent: (EventResumeUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: () -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (EventResumeUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: () -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
) {
  // All three screens use the same 80 dp bottom inset, so switching between idle, empty and
  // loading states keeps the layout in place.
  Box(
      modifier = Modifier.fillMaxSize().padding(bottom = 80.dp),
  ) {
    // Everything after the Scaffold in this Box draws on top of it. The Loader comes last, so it
    // covers any open dialog.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopAppBar(title = { Text(text = stringResource(R.string.events)) }) },
        floatingActionButton = {
          FloatingActionButton(onClick = onCreateEvent, shape = CircleShape) {
            Icon(imageVector = Icons.Rounded.Add, contentDescription = null)
          }
        },
    ) { paddings ->
      LazyColumn(
          modifier = Modifier.fillMaxSize().padding(paddings).padding(horizontal = 24.dp),
      ) {
        // The top gap is a list item rather than padding, so it scrolls away with the rows.
        item { Spacer(Modifier.height(16.dp)) }

        // Each row's callbacks capture that row's own model, so a tap always reports the event it
        // came from.
        items(uiState.events) { eventResume ->
          EventItem(
              event = eventResume,
              modifier = Modifier.padding(vertical = 8.dp),
              onClick = { onEventClick(eventResume) },
              onDelete = { onDeleteEvent(eventResume) },
              onArchive = { onArchiveEvent(eventResume) },
              onChangePinState = { onChangeEventPinState(eventResume) })
        }

        // Empty affordance to compensate FAB
        item { Spacer(Modifier.padding(vertical = 32.dp)) }
      }
    }

    // Delete confirmation dialog
    if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
      // The dialog needs both the flag and a selected event. With the flag set but no event,
      // nothing shows. The null check in the condition also lets name be read here without a
      // forced unwrap.
      val eventName = uiState.eventToDelete.name
      // Cancel and confirm go to separate callbacks. The dialog stays up until one of them changes
      // the state.
      CriticalConfirmationDialog(
          title = stringResource(R.string.event_delete_advise_title),
          description = stringResource(R.string.event_delete_advise_text, eventName),
          onDismiss = onDismissDeleteConfirmation,
          onConfirm = onConfirmDeleteEvent,
      )
    }

    // Delete successfully dialog
    if (uiState.isEventDeleted) {
      // This dialog stays visible for as long as isEventDeleted is true. Only the acknowledgement
      // callback can clear it.
      FeedbackDialog(
          icon = Icons.Rounded.CheckCircleOutline,
          title = stringResource(R.string.event_deleted_title),
          description = stringResource(R.string.event_deleted_text),
          buttonText = stringResource(R.string.okay),
          onDismiss = onEventDeletionAcknowledged,
      )
    }

    // Archive confirmation dialog
    if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
      // Same rule as the delete dialog: the flag alone shows nothing until an event to archive is
      // set.
      val eventName = uiState.eventToArchive.name
      CriticalConfirmationDialog(
          title = stringResource(R.string.event_archive_advise_title),
          description = stringResource(R.string.event_archive_advise_text,  eventName),
          onDismiss = onDismissArchiveConfirmation,
          onConfirm = onConfirmArchiveEvent,
      )
    }

    // Archive successfully dialog
    if (uiState.isEventArchived) {
      // As with deletion, this dialog remains until onEventArchivedAcknowledged updates the state.
      FeedbackDialog(
          icon = Icons.Rounded.CheckCircleOutline,
          title = stringResource(R.string.event_archived_title),
          description = stringResource(R.string.event_archived_text),
          buttonText = stringResource(R.string.okay),
          onDismiss = onEventArchivedAcknowledged,
      )
    }

    // Error dialog
    ErrorDialog(model = uiState.error, onDismiss = onDismissError)

    // Loading overlay
    Loader(uiState.isLoading)
  }
}

/**
 * A composable that displays an empty state when no events are available.
 *
 * @param uiState The UI state for the empty events screen.
 * @param onCreateEvent Callback invoked when the user wants to create a new event.
 * @param onDismissError Callback invoked when the user dismisses an error dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventListEmptyScreen(
    uiState: EventListUiState.Empty,
    onCreateEvent: () -> Unit,
    onDismissError: () -> Unit,
) {
  Box(
      modifier = Modifier.fillMaxSize().padding(bottom = 80.dp),
  ) {
    // This Scaffold has no floating action button. The button inside the empty state is the only
    // way to start creating an event here.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopAppBar(title = { Text(text = stringResource(R.string.events)) }) },
    ) { paddings ->
      Column(
          modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(paddings).padding(24.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        // Weights 0.5 and 1 split any leftover height 1:2 between the two spacers. For example,
        // 300 dp left over gives 100 dp above the empty state and 200 dp below.
        Spacer(modifier = Modifier.weight(0.5f))

        EmptyState(
            title = stringResource(R.string.no_events),
            description = stringResource(R.string.no_events_message),
            modifier = Modifier.fillMaxWidth(),
        ) {
          // This uses the same onCreateEvent callback as the list screen's floating action button.
          Button(onClick = onCreateEvent, modifier = Modifier.fillMaxWidth()) {
            Text("Create new event")
          }
        }

        // This spacer takes the larger share, so the empty state sits above the vertical centre.
        Spacer(modifier = Modifier.weight(1f))
      }
    }

    // Error dialog
    ErrorDialog(model = uiState.error, onDismiss = onDismissError)

    // Loading overlay
    Loader(uiState.isLoading)
  }
}

/**
 * A composable that displays a loading state while the list of events is being fetched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventListLoadingScreen() {
  Box(
      modifier = Modifier.fillMaxSize().padding(bottom = 80.dp),
  ) {
    // The content is left blank, so only the app bar title shows while events load.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopAppBar(title = { Text(text = stringResource(R.string.events)) }) },
    ) { paddings ->
      // Empty
    }
  }
}
