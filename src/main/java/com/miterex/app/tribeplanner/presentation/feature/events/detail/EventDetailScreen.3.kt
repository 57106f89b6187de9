package com.miterex.app.tribeplanner.presentation.feature.events.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailCrossStageInfo
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailNoProposingEmptyProposals
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel

// Event detail screen for the NoProposingEmpty state: top bar, scrollable content column and
// the confirmation, feedback, error and loader overlays.
@Composable
fun EventDetailNoProposingEmptyScreen(
    uiState: EventDetailUiState.NoProposingEmpty,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEditEvent: (EventDetailUiModel) -> Unit
) {
    // Read once during composition and handed to the title composable.
    val context = LocalContext.current

    // The Box lets the dialogs and the loader draw over the whole Scaffold, top bar included.
    // Later children draw above earlier ones, so the Loader, placed last, covers every dialog.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // In the content Column, the Scaffold paddings are applied before verticalScroll so the
        // scrolling area stays clear of the top bar. The 24.dp padding comes after it, so that
        // inset scrolls along with the content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        EventDetailNoProposingEmptyTitle(uiState, context)
                    },
                    navigationIcon = {
                        EventDetailNoProposingEmptyNavigationIcon(onBack)
                    },
                    actions = {
                        EventDetailNoProposingEmptyActions(uiState, onEditEvent, onDeleteEvent, onArchiveEvent)
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    )
                )
            }
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddings)
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label and its 16.dp gap appear only for archived events, so unarchived
                // events start directly with the cross-stage info.
                if (uiState.detail.isArchived) {
                    Text(
                        text = stringResource(R.string.archived_masculine),
                        style = TribePlannerTheme.typography.main.headlineMedium
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                EventDetailCrossStageInfo(
                    isArchived = uiState.detail.isArchived,
                    imageUrl = uiState.detail.imageUrl,
                    currentStagePrompt = uiState.detail.currentStagePrompt,
                    targetDate = uiState.detail.targetDate,
                    targetDatePrompt = uiState.detail.targetDatePrompt,
                    eventDate = uiState.detail.eventDate
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The archived flag is passed along so the proposals section can reflect the
                // archived state.
                EventDetailNoProposingEmptyProposals(uiState.detail.isArchived, modifier = Modifier.fillMaxWidth())

            }
        }

        // Both flags are checked: the null check lets the message read eventToDelete.name without
        // a cast, while the confirm action sends uiState.detail rather than eventToDelete.
        if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_delete_advise_title),
                message = stringResource(R.string.event_delete_advise_text, uiState.eventToDelete.name),
                onDismissRequest = onDismissDeleteConfirmation,
                onConfirm = { onConfirmDeleteEvent(uiState.detail) }
            )
        }

        // Shown whenever isEventDeleted is set; acknowledging it is left to
        // onEventDeletionAcknowledged.
        if (uiState.isEventDeleted) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_deleted_title),
                message = stringResource(R.string.event_deleted_text),
                buttonText = stringResource(R.string.okay),
                onDismissRequest = onEventDeletionAcknowledged
            )
        }

        // Same guard as the delete confirmation: the dialog needs both the flag and a non-null
        // eventToArchive, and confirming passes uiState.detail.
        if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_archive_advise_title),
                message = stringResource(R.string.event_archive_advise_text, uiState.eventToArchive.name),
                onDismissRequest = onDismissArchiveConfirmation,
                onConfirm = { onConfirmArchiveEvent(uiState.detail) },
                destructiveActionText = stringResource(R.string.archive)
            )
        }

        if (uiState.isEventArchived) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_archived_title),
                message = stringResource(R.string.event_archived_text),
                buttonText = stringResource(R.string.okay),
                onDismissRequest = onEventArchivedAcknowledged
            )
        }

        // Composed on every pass; whether anything shows depends on the value of uiState.error.
        ErrorDialog(error = uiState.error, onDismissRequest = onDismissError)

        // Kept last so it draws above every other child of the Box.
        Loader(isVisible = uiState.isLoading)
    }
}
