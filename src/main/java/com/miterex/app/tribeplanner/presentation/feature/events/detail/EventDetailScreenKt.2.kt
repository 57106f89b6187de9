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
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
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
import com.miterex.app.tribeplanner.presentation.feature.events.components.UserVoteIndicator
import com.miterex.app.tribeplanner.presentation.feature.events.components.rememberUserVoteIndicator
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailCrossStageInfo
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailProposalsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel.Proposal
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage

// Event detail screen for the voting stage: the top bar, the proposal list with its
// vote indicator, the dialog for deleting a proposal and the dialogs for deleting,
// archiving and advancing the event.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailScreenVoting(
    uiState: EventDetailUiState.Voting,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onEventProposalUpdateVoteState: (EventDetailUiModel, Proposal) -> Unit,
    onDeleteEventProposalDialog: (Proposal) -> Unit,
    onDismissDeleteProposalConfirmation: () -> Unit,
    onConfirmDeleteProposal: (EventDetailUiModel, Proposal) -> Unit,
    onEventProposalDeletionAcknowledged: () -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEventNextStageDialog: (EventDetailUiModel) -> Unit,
    onDismissEventNextStage: () -> Unit,
    onConfirmEventNextStage: () -> Unit,
    onEditEvent: (EventDetailUiModel) -> Unit,
) {


    val context = LocalContext.current
    // The scope is tied to this composition. The list actions launch their updates of the vote
    // indicator state in it, so that work is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // This one state object is shared by the two proposal list actions and the UserVoteIndicator
    // below. List interactions therefore drive the indicator that shows userVotes against
    // eventMaxVotes.
    val state = rememberUserVoteIndicator(
        userVotes = uiState.detail.userVotes,
        maxVotes = uiState.detail.eventMaxVotes
    )

    // The Box stacks the error dialog and the loader over the Scaffold. The Loader is declared
    // last, so it draws above the screen content while isLoading is true.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = { TopAppBarTitle(uiState = uiState, context = context) },
                        modifier = Modifier.shadow(
                            elevation = 4.dp,
                            ambientColor = TribePlannerTheme.colorScheme.onSurface,
                            spotColor = TribePlannerTheme.colorScheme.onSurface
                        ),
                        navigationIcon = {
                            TopAppBarNavigationIcon(
                                onBack = onBack
                            )
                        },
                        actions = {
                            TopAppBarActions(
                                uiState = uiState,
                                onEventNextStageDialog = onEventNextStageDialog,
                                onEditEvent = onEditEvent,
                                onDeleteEvent = onDeleteEvent,
                                onArchiveEvent = onArchiveEvent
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

                        // These fields are shown in every stage. The voting-specific content
                        // follows below it.
                        EventDetailCrossStageInfo(
                            isArchived = uiState.detail.isArchived,
                            imageUrl = uiState.detail.imageUrl,
                            currentStagePrompt = uiState.detail.currentStagePrompt,
                            targetDate = uiState.detail.targetDate,
                            targetDatePrompt = uiState.detail.targetDatePrompt,
                            eventDate = uiState.detail.eventDate
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // weight(1f) gives the list whatever height remains after the header,
                        // spacers and vote indicator. The indicator therefore stays at the bottom
                        // of the column instead of being pushed off screen by a long list.
                        EventDetailProposalsList(
                            detail = uiState.detail,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            onProposalsListFirstAction = onProposalsListFirstAction(
                                coroutineScope = coroutineScope,
                                state = state
                            ),
                            onProposalsListSecondAction = onProposalsListSecondAction(
                                coroutineScope = coroutineScope,
                                state = state
                            ),
                            onEventProposalUpdateVoteState = onEventProposalUpdateVoteState,
                            onDeleteEventProposalDialog = onDeleteEventProposalDialog


                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        UserVoteIndicator(
                            state = state
                        )


                    }

                }
            )


        // This is composed on every pass. Whether anything appears depends on uiState.error, and
        // dismissal is reported through onDismissError.
        ErrorDialog(
            error = uiState.error,
            onAction = onDismissError
        )

        Loader(
            isLoading = uiState.isLoading
        )


    }

    // Delete proposal confirmation
    if (uiState.showDeleteProposalConfirmation) {
        // The dialog needs both the flag and a non-null proposalToDelete. If the flag is true but
        // no proposal is set, nothing is shown. The confirm action passes the captured proposal
        // together with the current detail.
        uiState.proposalToDelete?.let { proposal ->
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_proposal_delete_advise_title),
                text = stringResource(R.string.event_proposal_delete_advise_text, proposal.title),
                onCancel = onDismissDeleteProposalConfirmation,
                onAction = { onConfirmDeleteProposal(uiState.detail, proposal) }
            )
        }
    }

    // Delete proposal feedback
    if (uiState.isProposalDeleted) {
        // This stays composed for as long as isProposalDeleted is true. It only reports dismissal
        // through the acknowledgement callback and does not change the flag itself.
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_proposal_deleted_title),
            text = stringResource(R.string.event_proposal_deleted_text),
            actionText = stringResource(R.string.okay),
            onAction = onEventProposalDeletionAcknowledged
        )
    }


    // Change stage confirmation
    if (uiState.isEventNextStageDialogVisible) {
        uiState.eventToNextStage?.let { event ->

            val title = stringResource(R.string.event_next_stage_change_confirm)
            // Only Proposing and Voting have their own text. Every other stage, including any
            // added to EventStage later, falls through to the closing-stage text.
            val text = when(event.currentStage) {
                EventStage.Proposing -> stringResource(R.string.event_change_stage_to_voting_text)
                EventStage.Voting -> stringResource(R.string.event_change_stage_to_waiting_text)
                else -> stringResource(R.string.event_change_stage_to_closing_text)
            }

            // The confirm callback takes no arguments. The event being advanced is read from the
            // state and is not passed back from here.
            BasicConfirmationDialog(
                title = title,
                text = text,
                actionText = stringResource(R.string.accept),
                onCancel = onDismissEventNextStage,
                onAction = onConfirmEventNextStage
            )
        }
    }

    // Delete event confirmation
    if (uiState.showDeleteConfirmation) {
        // currentEvent only supplies the name shown in the text. The confirm action sends
        // uiState.detail, not currentEvent.
        uiState.eventToDelete?.let { currentEvent ->
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_delete_advise_title),
                text = stringResource(R.string.event_delete_advise_text, currentEvent.name),
                onCancel = onDismissDeleteConfirmation,
                onAction = { onConfirmDeleteEvent(uiState.detail) }
            )
        }
    }

    // Delete event feedback
    if (uiState.isEventDeleted) {
        // Like the proposal feedback, this stays visible while isEventDeleted is true. Closing it
        // depends on onEventDeletionAcknowledged.
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            text = stringResource(R.string.event_deleted_text),
            actionText = stringResource(R.string.okay),
            onAction = onEventDeletionAcknowledged
        )
    }

    // Archive event confirmation
    if (uiState.showArchiveConfirmation) {
        // This follows the same pattern as the delete dialogs. It needs both
        // showArchiveConfirmation and a non-null eventToArchive, and the confirm action sends
        // uiState.detail.
        uiState.eventToArchive?.let { currentEvent ->
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_archive_advise_title),
                text = stringResource(R.string.event_archive_advise_text, currentEvent.name),
                cancelText = stringResource(R.string.archive),
                onCancel = onDismissArchiveConfirmation,
                onAction = { onConfirmArchiveEvent(uiState.detail) }
            )
        }
    }

    // Archive event feedback
    if (uiState.isEventArchived) {
        // This stays visible while isEventArchived is true. Closing it depends on
        // onEventArchivedAcknowledged.
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_archived_title),
            text = stringResource(R.string.event_archived_text),
            actionText = stringResource(R.string.okay),
            onAction = onEventArchivedAcknowledged
        )
    }

}
