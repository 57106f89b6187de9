package com.miterex.app.tribeplanner.presentation.feature.events.detail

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
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.AddProposalBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailAddProposal
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailCrossStageInfo
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailEmptyProposalsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.NewProposalFormData

// Shown while the event has no proposals yet: the top bar, the empty proposals content,
// and the dialogs for adding, deleting and archiving.
@Composable
fun EventDetailProposingEmptyScreen(
    uiState: EventDetailUiState.ProposingEmpty,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onEventAddProposal: () -> Unit,
    onEventCreateProposal: (EventDetailUiModel, NewProposalFormData) -> Unit,
    onDismissEventAddProposal: () -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEditEvent: (EventDetailUiModel) -> Unit,
) {
    // This is kept outside the sheet, so the typed title survives recomposition until it is
    // cleared on dismissal.
    val titleState = rememberTextInputState()

    // The context is read once here and handed to the title composable.
    val context = LocalContext.current

    // The Box lets the error dialog and the loader be layered over the Scaffold.
    Box(Modifier.fillMaxSize()) {
        // The Scaffold paddings go outside the scroll and the 24.dp padding inside it. The margin
        // therefore scrolls with the content, while the area under the top bar stays clear.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    navigationIcon = { ProposingEmptyTopBarNavigation(onBack) },
                    title = { ProposingEmptyTopBarTitle(uiState, context) },
                    actions = { ProposingEmptyTopBarActions(uiState, onEditEvent, onDeleteEvent, onArchiveEvent) },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddings)
                        .verticalScroll(rememberScrollState())
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    EventDetailCrossStageInfo(
                        isArchived = uiState.detail.isArchived,
                        eventImageUrl = uiState.detail.imageUrl,
                        currentStagePrompt = uiState.detail.currentStagePrompt,
                        targetDate = uiState.detail.targetDate,
                        targetDatePrompt = uiState.detail.targetDatePrompt,
                        eventDate = uiState.detail.eventDate,
                    )
                    Spacer(Modifier.height(24.dp))
                    EventDetailEmptyProposalsList(Modifier.fillMaxWidth())
                    Spacer(Modifier.height(24.dp))
                    EventDetailAddProposal(onEventAddProposal)
                    Spacer(Modifier.height(8.dp))
                }
            },
        )

        // Error
        ErrorDialog(
            error = uiState.error,
            onDismiss = onDismissError,
        )
        // Loading
        Loader(isLoading = uiState.isLoading)
    }
    // The sheet sits outside the Box, so it is composed after the Scaffold, the error dialog and
    // the loader. It takes the shared titleState, so the typed title is read from there when a
    // proposal is created.
    AddProposalBottomSheet(
        state = uiState.isAddProposalBottomSheetVisible,
        titleState = titleState,
        titleError = uiState.newProposalTitleError,
        onDismiss = remember(titleState, onDismissEventAddProposal) {
            {
                // The title is cleared before the dismissal is reported, so the next time the
                // sheet opens it starts empty. The lambda is remembered against both keys, so it
                // is rebuilt only when the state or the callback changes.
                titleState.clear()
                onDismissEventAddProposal()
            }
        },
        onCreateProposal = {
            val createProposalFormData = NewProposalFormData(
                title = titleState.input,
            )
            onEventCreateProposal(uiState.detail, createProposalFormData)
        },
    )
    // Both the flag and a non-null eventToDelete are required. The !! in the text below relies on
    // this check, and the name shown is the one held in eventToDelete.
    if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_delete_advise_title),
            text = stringResource(R.string.event_delete_advise_text, uiState.eventToDelete!!.name),
            onDismiss = onDismissDeleteConfirmation,
            onConfirm = { onConfirmDeleteEvent(uiState.detail) },
        )
    }
    // Only onConfirm is passed here, so the dialog stays up while isEventDeleted is set. The
    // caller clears it through onEventDeletionAcknowledged.
    if (uiState.isEventDeleted) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            text = stringResource(R.string.event_deleted_text),
            confirmText = stringResource(R.string.okay),
            onConfirm = onEventDeletionAcknowledged,
        )
    }
    // The same guard as for deletion: the !! on eventToArchive relies on the non-null check here.
    if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_archive_advise_title),
            text = stringResource(R.string.event_archive_advise_text, uiState.eventToArchive!!.name),
            confirmText = stringResource(R.string.archive),
            onDismiss = onDismissArchiveConfirmation,
            onConfirm = { onConfirmArchiveEvent(uiState.detail) },
        )
    }
    // This stays shown until onEventArchivedAcknowledged leads the caller to clear
    // isEventArchived.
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
