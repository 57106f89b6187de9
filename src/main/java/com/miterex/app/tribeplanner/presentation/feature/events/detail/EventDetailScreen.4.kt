package com.miterex.app.tribeplanner.presentation.feature.events.detail

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.BasicConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailCrossStageInfo
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailVotingProposalsResultsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage

// Event detail screen while the event is waiting: top bar, content and its dialogs.
@Composable
fun EventDetailScreenWaiting(
    uiState: EventDetailUiState.Waiting,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onDeleteEvent: (event: EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (event: EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (event: EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (event: EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEventNextStageDialog: (event: EventDetailUiModel) -> Unit,
    onDismissEventNextStage: () -> Unit,
    onConfirmEventNextStage: () -> Unit,
    onEditEvent: (event: EventDetailUiModel?) -> Unit,
    onCreateEventExpenses: (eventId: String) -> Unit
) {
    // The context is taken once from the composition and handed to the title composable.
    val context: Context = LocalContext.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { EventDetailWaitingTitle(uiState = uiState, context = context) },
                modifier = Modifier
                    .shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                navigationIcon = { EventDetailWaitingNavigation(onBack = onBack) },
                actions = {
                    EventDetailWaitingActions(
                        uiState = uiState,
                        onEventNextStageDialog = onEventNextStageDialog,
                        onEditEvent = onEditEvent,
                        onDeleteEvent = onDeleteEvent,
                        onArchiveEvent = onArchiveEvent,
                        onCreateEventExpenses = onCreateEventExpenses
                    )
                }
            )
        },
        content = { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The cross-stage info is shown whatever the stage. It reads only from
                // uiState.detail, not from the event fields tied to the dialogs.
                EventDetailCrossStageInfo(
                    isArchived = uiState.detail.isArchived,
                    imageUrl = uiState.detail.imageUrl,

                    currentStagePrompt = uiState.detail.currentStagePrompt,
                    targetDate = uiState.detail.targetDate,

                    targetDatePrompt = uiState.detail.targetDatePrompt,
                    eventDate = uiState.detail.eventDate,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // weight(1f) makes the list fill the height left over after the info block, the
                // spacer and the 24dp padding. That lets the list scroll within the screen instead
                // of pushing past it.
                EventDetailVotingProposalsResultsList(
                    data = uiState.detail,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
        }
    )

    // The error dialog always receives uiState.error and the dismiss callback, so showing or
    // hiding it is left to the component.
    ErrorDialog(
        errorMessage = uiState.error,
        onDismiss = onDismissError
    )

    // The loader is driven only by uiState.isLoading and shows no matter which dialogs are open.
    Loader(
        isLoading = uiState.isLoading
    )

    // Both the flag and the event must be set before this dialog shows. The null check also lets
    // eventToNextStage be read below without a non-null assertion.
    if (uiState.isEventNextStageDialogVisible && uiState.eventToNextStage != null) {
        BasicConfirmationDialog(
            text = stringResource(R.string.event_next_stage_change_confirm),
            description = when (uiState.eventToNextStage.currentStage) {
                // The text describes the stage being moved to. Proposing leads to voting and
                // Voting leads to waiting. Every other stage, including any added later, falls
                // through to the closing text.
                EventStage.Proposing -> stringResource(R.string.event_change_stage_to_voting_text)
                EventStage.Voting -> stringResource(R.string.event_change_stage_to_waiting_text)
                else -> stringResource(R.string.event_change_stage_to_closing_text)
            },
            confirmButtonText = stringResource(R.string.accept),
            onDismissRequest = onDismissEventNextStage,
            onConfirmation = onConfirmEventNextStage
        )
    }

    // The dialog needs both the flag and eventToDelete. The text names eventToDelete, while
    // confirming passes uiState.detail to the callback.
    if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_delete_advise_title),
            text = stringResource(
                R.string.event_delete_advise_text,
                uiState.eventToDelete.name
            ),
            onDismissRequest = onDismissDeleteConfirmation,
            onConfirmation = {
                onConfirmDeleteEvent(uiState.detail)
            }
        )
    }

    // This stays open as long as isEventDeleted is true. Only onEventDeletionAcknowledged, fired
    // on dismiss, can let the state clear it.
    if (uiState.isEventDeleted) {
        FeedbackDialog(
            imageVector = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            text = stringResource(R.string.event_deleted_text),
            confirmButtonText = stringResource(R.string.okay),
            onDismissRequest = onEventDeletionAcknowledged
        )
    }

    // This works like the delete confirmation but overrides the confirm button text with the
    // archive label. The delete dialog keeps the component's default.
    if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_archive_advise_title),
            text = stringResource(
                R.string.event_archive_advise_text,
                uiState.eventToArchive.name
            ),
            confirmButtonText = stringResource(id = R.string.archive),
            onDismissRequest = onDismissArchiveConfirmation,
            onConfirmation = {
                onConfirmArchiveEvent(uiState.detail)
            }
        )
    }

    // This stays visible while isEventArchived holds. Dismissal is reported through
    // onEventArchivedAcknowledged, so the state owner decides when it goes away.
    if (uiState.isEventArchived) {
        FeedbackDialog(
            imageVector = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_archived_title),
            text = stringResource(R.string.event_archived_text),
            confirmButtonText = stringResource(R.string.okay),
            onDismissRequest = onEventArchivedAcknowledged
        )
    }
}
