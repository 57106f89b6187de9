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
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.BasicConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.components.UserVoteIndicator
import com.miterex.app.tribeplanner.presentation.feature.events.components.UserVoteIndicatorState
import com.miterex.app.tribeplanner.presentation.feature.events.components.rememberUserVoteIndicator
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.AddProposalBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailAddProposal
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailCrossStageInfo
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailProposalsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.NewProposalFormData
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage
import kotlinx.coroutines.launch

// Event detail screen for the proposing stage: top bar, proposals column,
// add-proposal bottom sheet and the confirmation/feedback dialogs.
@Suppress(
    "MagicNumber",
    "LongParameterList",
    "CyclomaticComplexMethod",
    "LongMethod",
    "CognitiveComplexMethod",
)
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EventDetailScreenProposing(
    uiState: EventDetailUiState.Proposing,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onEventAddProposal: () -> Unit,
    onEventCreateProposal: (eventDetail: EventDetailUiModel, data: NewProposalFormData) -> Unit,
    onDismissEventAddProposal: () -> Unit,
    onEventProposalUpdateVoteState: (
        eventDetail: EventDetailUiModel,
        proposal: EventDetailUiModel.Proposal,
    ) -> Unit,
    onDeleteEventProposalDialog: (proposal: EventDetailUiModel.Proposal) -> Unit,
    onDismissDeleteProposalConfirmation: () -> Unit,
    onConfirmDeleteProposal: (
        eventDetail: EventDetailUiModel,
        proposal: EventDetailUiModel.Proposal,
    ) -> Unit,
    onEventProposalDeletionAcknowledged: () -> Unit,
    onDeleteEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEventNextStageDialog: (eventDetail: EventDetailUiModel) -> Unit,
    onDismissEventNextStage: () -> Unit,
    onConfirmEventNextStage: () -> Unit,
    onEditEvent: (eventDetail: EventDetailUiModel) -> Unit,
) {
    // Needed because shake() is called through launch from click handlers, which are not
    // composable.
    val coroutineScope = rememberCoroutineScope()

    // Remembered at screen level, so the draft title lives longer than the sheet's visibility. It
    // is emptied only by onDismissNewProposal.
    val newProposalState: TextInputState = rememberTextInputState()

    // The indicator shows how many of eventMaxVotes the user has spent, for example 2 of 3.
    val voteIndicatorState: UserVoteIndicatorState = rememberUserVoteIndicator(
        userVotes = uiState.detail.userVotes,
        totalVotes = uiState.detail.eventMaxVotes,
    )

    // The Box stacks the error dialog and the loader on top of the Scaffold. Children draw in
    // order, so the Loader, which is last, covers everything else.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = uiState.detail.name)
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { onEventNextStageDialog(uiState.detail) }) {
                            Icon(imageVector = Icons.Rounded.ArrowForward, contentDescription = null)
                        }
                        IconButton(onClick = { onEditEvent(uiState.detail) }) {
                            Icon(imageVector = Icons.Rounded.Edit, contentDescription = null)
                        }
                        IconButton(onClick = { onDeleteEvent(uiState.detail) }) {
                            Icon(imageVector = Icons.Rounded.Delete, contentDescription = null)
                        }
                        IconButton(onClick = { onArchiveEvent(uiState.detail) }) {
                            Icon(imageVector = Icons.Rounded.Archive, contentDescription = null)
                        }
                    }
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings)
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // currentStagePrompt is passed as currentStageName.
                    EventDetailCrossStageInfo(
                        isArchived = uiState.detail.isArchived,
                        imageUrl = uiState.detail.imageUrl,
                        currentStageName = uiState.detail.currentStagePrompt,
                        targetDate = uiState.detail.targetDate,
                        targetDatePrompt = uiState.detail.targetDatePrompt,
                        eventDate = uiState.detail.eventDate
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // weight(1f) gives the list whatever height is left in the column. The vote
                    // indicator and add-proposal button below it then stay on screen however many
                    // proposals there are.
                    EventDetailProposalsList(
                        eventDetailUiModel = uiState.detail,
                        onClickThumbsUp = onEventProposalUpdateVoteState,
                        onClickThumbsDown = onDeleteEventProposalDialog,
                        onClickVoterInfo = { coroutineScope.launch { voteIndicatorState.shake() } },
                        onClickContributorInfo = { coroutineScope.launch { voteIndicatorState.shake() } },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    UserVoteIndicator(state = voteIndicatorState)

                    Spacer(modifier = Modifier.height(24.dp))

                    EventDetailAddProposal(onClickAddProposal = onEventAddProposal)
                }
            }
        )

        ErrorDialog(
            error = uiState.error,
            onDismiss = onDismissError
        )

        // Kept as the last child so that while isLoading is true it is drawn above the content and
        // the error dialog.
        Loader(uiState.isLoading)
    }

    // with(uiState) lets the dialog flags below be read as bare names. The dialogs are declared
    // outside the Box because they do not depend on its layout.
    with(uiState) {
        val addProposalBottomSheetVisible = isAddProposalBottomSheetVisible
        val newProposalTitleError = uiState.newProposalTitleError

        // Remembered with these keys so the lambda passed to the sheet keeps the same identity
        // across recompositions. The text is cleared before the dismissal callback runs, so the
        // next time the sheet opens it starts empty.
        val onDismissNewProposal: () -> Unit = remember(newProposalState, onDismissEventAddProposal) {
            {
                newProposalState.clear()
                onDismissEventAddProposal()
            }
        }

        AddProposalBottomSheet(
            isVisible = addProposalBottomSheetVisible,
            state = newProposalState,
            errorMessage = newProposalTitleError,
            onClose = onDismissNewProposal,
            onConfirm = {
                val data: NewProposalFormData = NewProposalFormData(
                    proposalTitle = newProposalState.input
                )
                onEventCreateProposal(uiState.detail, data)
            }
        )

        if (showDeleteProposalConfirmation) {
            // The dialog needs both the flag and a non-null proposalToDelete. If the flag is true
            // but the proposal is null, nothing is shown.
            proposalToDelete?.let { p ->
                CriticalConfirmationDialog(
                    title = stringResource(R.string.event_proposal_delete_advise_title),
                    message = stringResource(
                        R.string.event_proposal_delete_advise_text,
                        p.title
                    ),
                    onDismiss = onDismissDeleteProposalConfirmation,
                    onConfirm = { onConfirmDeleteProposal(uiState.detail, p) }
                )
            }
        }

        // These feedback dialogs show while their flag stays true. The acknowledge callback is
        // their only exit, since they take no dismiss handler here.
        if (isProposalDeleted) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_proposal_deleted_title),
                description = stringResource(R.string.event_proposal_deleted_text),
                confirmText = stringResource(R.string.okay),
                onConfirm = onEventProposalDeletionAcknowledged
            )
        }

        if (isEventNextStageDialogVisible) {
            // Like the other confirmations, this dialog shows only when the visibility flag is set
            // and eventToNextStage is non-null.
            eventToNextStage?.let { eventIsToNextStage ->
                BasicConfirmationDialog(
                    title = stringResource(R.string.event_next_stage_change_confirm),
                    description = when (eventIsToNextStage.currentStage) {
                        // The text describes the stage being left. Proposing leads to voting and
                        // Voting leads to waiting. Every other stage falls through to the closing
                        // text.
                        EventStage.Proposing ->
                            stringResource(R.string.event_change_stage_to_voting_text)
                        EventStage.Voting ->
                            stringResource(R.string.event_change_stage_to_waiting_text)
                        else ->
                            stringResource(R.string.event_change_stage_to_closing_text)
                    },
                    confirmText = stringResource(R.string.accept),
                    onDismiss = onDismissEventNextStage,
                    onConfirm = onConfirmEventNextStage
                )
            }
        }

        if (showDeleteConfirmation) {
            // The message names eventToDelete, but confirming passes uiState.detail.
            eventToDelete?.let { event ->
                CriticalConfirmationDialog(
                    title = stringResource(R.string.event_delete_advise_title),
                    message = stringResource(R.string.event_delete_advise_text, event.name),
                    onDismiss = onDismissDeleteConfirmation,
                    onConfirm = { onConfirmDeleteEvent(uiState.detail) }
                )
            }
        }

        if (isEventDeleted) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_deleted_title),
                description = stringResource(R.string.event_deleted_text),
                confirmText = stringResource(R.string.okay),
                onConfirm = onEventDeletionAcknowledged
            )
        }

        if (showArchiveConfirmation) {
            eventToArchive?.let { event ->
                CriticalConfirmationDialog(
                    title = stringResource(R.string.event_archive_advise_title),
                    message = stringResource(R.string.event_archive_advise_text, event.name),
                    onDismiss = onDismissArchiveConfirmation,
                    onConfirm = { onConfirmArchiveEvent(uiState.detail) },
                    confirmText = stringResource(R.string.archive),
                )
            }
        }

        if (isEventArchived) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_archived_title),
                description = stringResource(R.string.event_archived_text),
                confirmText = stringResource(R.string.okay),
                onConfirm = onEventArchivedAcknowledged
            )
        }
    }
}
