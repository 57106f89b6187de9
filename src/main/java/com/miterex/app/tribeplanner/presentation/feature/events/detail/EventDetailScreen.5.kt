package com.miterex.app.tribeplanner.presentation.feature.events.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailVotingProposalsResultsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel

// Event detail screen in its closing state: top bar, details, voting results and the
// delete / archive confirmation and feedback dialogs.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailScreenClosing(
    uiState: EventDetailUiState.Closing,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onDeleteEvent: (eventToDelete: EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (eventToDelete: EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (eventToArchive: EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (eventToArchive: EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onCreateEventExpenses: (eventId: String) -> Unit,
) {
    // Read once here and handed to the title, which takes the context as a parameter.
    val context = LocalContext.current

    // The Box stacks its children in order, so the error dialog and loader added after the
    // Scaffold are drawn above the screen content.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        EventDetailScreenClosingTitle(
                            uiState = uiState,
                            context = context,
                        )
                    },
                    modifier = Modifier.shadow(
                        4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                    navigationIcon = {
                        EventDetailScreenClosingNavigationIcon(onBack)
                    },
                    actions = {
                        EventDetailScreenClosingActions(
                            uiState = uiState,
                            onDeleteEvent = onDeleteEvent,
                            onArchiveEvent = onArchiveEvent,
                            onCreateEventExpenses = onCreateEventExpenses,
                        )
                    },
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings)
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spacer is inside the condition, so a non-archived event gets no empty
                    // gap above the info block.
                    if (uiState.detail.isArchived) {
                        Text(
                            text = stringResource(R.string.archived_masculine),
                            style = TribePlannerTheme.typography.main.headlineMedium,
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    EventDetailCrossStageInfo(
                        isArchived = uiState.detail.isArchived,
                        imageUrl = uiState.detail.imageUrl,
                        currentStagePrompt = uiState.detail.currentStagePrompt,
                        targetDate = uiState.detail.targetDate,
                        targetDatePrompt = uiState.detail.targetDatePrompt,
                        eventDate = uiState.detail.eventDate,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // weight(1f) gives the list whatever height is left after the archived header,
                    // the info block and the spacers, instead of sizing it to its content.
                    EventDetailVotingProposalsResultsList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        eventDetail = uiState.detail,
                    )
                }
            },
        )

        ErrorDialog(
            error = uiState.error,
            onDismissError = onDismissError,
        )

        // Placed last in the Box so it sits on top of both the Scaffold and the error dialog.
        Loader(isLoading = uiState.isLoading)
    }

    // Shown only when the flag is set and eventToDelete is non-null. The null check also lets the
    // message read eventToDelete.name directly. The confirm callback receives uiState.detail, not
    // eventToDelete.
    if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_delete_advise_title),
            text = stringResource(
                R.string.event_delete_advise_text,
                uiState.eventToDelete.name,
            ),
            onDismissRequest = onDismissDeleteConfirmation,
            onConfirm = { onConfirmDeleteEvent(uiState.detail) },
        )
    }

    // The only callback given here is onEventDeletionAcknowledged, so whatever clears
    // isEventDeleted has to go through it. This check is independent of showDeleteConfirmation.
    if (uiState.isEventDeleted) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            text = stringResource(R.string.event_deleted_text),
            confirmText = stringResource(R.string.okay),
            onConfirm = onEventDeletionAcknowledged,
        )
    }

    // Mirrors the delete confirmation: it needs both the flag and a non-null eventToArchive. Only
    // this dialog passes a confirmText, so the delete dialog keeps CriticalConfirmationDialog's
    // default label.
    if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_archive_advise_title),
            text = stringResource(
                R.string.event_archive_advise_text,
                uiState.eventToArchive.name,
            ),
            onDismissRequest = onDismissArchiveConfirmation,
            onConfirm = { onConfirmArchiveEvent(uiState.detail) },
            confirmText = stringResource(R.string.archive),
        )
    }

    // Same pattern as the deletion feedback. onEventArchivedAcknowledged is the only callback
    // passed.
    if (uiState.isEventArchived) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_archived_title),
            text = stringResource(R.string.event_archived_text),
            confirmText = stringResource(R.string.okay),
            onConfirm = onEventArchivedAcknowledged,
        )
    }
}
