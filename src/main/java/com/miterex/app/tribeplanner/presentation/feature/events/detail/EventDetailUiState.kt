package com.miterex.app.tribeplanner.presentation.feature.events.detail

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel

/**
 * Because the interface is sealed, a `when` over it must cover every state, so adding a state
 * makes each such `when` fail to compile until it is handled. A screen can only offer an action
 * whose fields its state carries. Every loaded state has detail, isLoading, error and the delete
 * and archive fields. Only ProposingEmpty and Proposing have the add-proposal sheet. Only
 * Proposing, Voting and Waiting have the next-stage dialog. Only Proposing and Voting have
 * proposal deletion.
 */
sealed interface EventDetailUiState {
    /**
     * @param newProposalTitleError Form error for the new proposal title. Non-null is an error.
     */
    data class ProposingEmpty(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: EventDetailUiModel,
        val isAddProposalBottomSheetVisible: Boolean,
        val newProposalTitleError: EventNewProposalFormError.ProposalTitle?,
        val eventToDelete: EventDetailUiModel?,
        val showDeleteConfirmation: Boolean,
        val isEventDeleted: Boolean,
        val eventToArchive: EventDetailUiModel?,
        val showArchiveConfirmation: Boolean,
        val isEventArchived: Boolean,
    ) : EventDetailUiState

    /**
     * @param newProposalTitleError Form error for the new proposal title. Non-null is an error.
     * @param proposalToDelete If not null, the call to action to delete this proposal is pressed.
     * @param showDeleteProposalConfirmation If true, the dialog for deleting a proposal has to
     *   be shown.
     * @param isProposalDeleted If true, the last proposal deletion has succeeded.
     * @param isEventNextStageDialogVisible If true, the dialog to continue to the next stage has
     *   to be shown.
     * @param eventToNextStage If not null, the call to action to set it to the next stage is
     *   pressed.
     * @param eventToDelete If not null, the call to action to delete this event is pressed.
     * @param isEventDeleted If true, the event deletion has succeeded.
     */
    data class Proposing(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: EventDetailUiModel,
        val isAddProposalBottomSheetVisible: Boolean,
        val newProposalTitleError: EventNewProposalFormError.ProposalTitle?,
        val proposalToDelete: EventDetailUiModel.Proposal?,
        val showDeleteProposalConfirmation: Boolean,
        val isProposalDeleted: Boolean,
        val isEventNextStageDialogVisible: Boolean,
        val eventToNextStage: EventDetailUiModel?,
        val eventToDelete: EventDetailUiModel?,
        val showDeleteConfirmation: Boolean,
        val isEventDeleted: Boolean,
        val eventToArchive: EventDetailUiModel?,
        val showArchiveConfirmation: Boolean,
        val isEventArchived: Boolean,
    ) : EventDetailUiState

    /**
     * @param proposalToDelete If not null, the call to action to delete this proposal is pressed.
     * @param showDeleteProposalConfirmation If true, the dialog for deleting a proposal has to
     *   be shown.
     * @param isProposalDeleted If true, the last proposal deletion has succeeded.
     * @param isEventNextStageDialogVisible If true, the dialog to continue to the next stage has
     *   to be shown.
     * @param eventToNextStage If not null, the call to action to set it to the next stage is
     *   pressed.
     * @param eventToDelete If not null, the call to action to delete this event is pressed.
     * @param isEventDeleted If true, the event deletion has succeeded.
     */
    data class Voting(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: EventDetailUiModel,
        val proposalToDelete: EventDetailUiModel.Proposal?,
        val showDeleteProposalConfirmation: Boolean,
        val isProposalDeleted: Boolean,
        val isEventNextStageDialogVisible: Boolean,
        val eventToNextStage: EventDetailUiModel?,
        val eventToDelete: EventDetailUiModel?,
        val showDeleteConfirmation: Boolean,
        val isEventDeleted: Boolean,
        val eventToArchive: EventDetailUiModel?,
        val showArchiveConfirmation: Boolean,
        val isEventArchived: Boolean,
    ) : EventDetailUiState

    /**
     * @param isEventDeleted If true, the event deletion has succeeded.
     */
    data class NoProposingEmpty(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: EventDetailUiModel,
        val eventToDelete: EventDetailUiModel?,
        val showDeleteConfirmation: Boolean,
        val isEventDeleted: Boolean,
        val eventToArchive: EventDetailUiModel?,
        val showArchiveConfirmation: Boolean,
        val isEventArchived: Boolean,
    ) : EventDetailUiState

    /**
     * @param isEventDeleted If true, the event deletion has succeeded.
     */
    data class Waiting(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: EventDetailUiModel,
        val isEventNextStageDialogVisible: Boolean,
        val eventToNextStage: EventDetailUiModel?,
        val eventToDelete: EventDetailUiModel?,
        val showDeleteConfirmation: Boolean,
        val isEventDeleted: Boolean,
        val eventToArchive: EventDetailUiModel?,
        val showArchiveConfirmation: Boolean,
        val isEventArchived: Boolean,
    ) : EventDetailUiState

    /**
     * Closing has the same fields as NoProposingEmpty, so it offers only event deletion and
     * archiving, with no proposal or next-stage actions.
     */
    data class Closing(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: EventDetailUiModel,
        val eventToDelete: EventDetailUiModel?,
        val showDeleteConfirmation: Boolean,
        val isEventDeleted: Boolean,
        val eventToArchive: EventDetailUiModel?,
        val showArchiveConfirmation: Boolean,
        val isEventArchived: Boolean,
    ) : EventDetailUiState

    /**
     * InitialLoading holds no detail, so none of the action or dialog fields can apply until a
     * loaded state replaces it.
     */
    data object InitialLoading : EventDetailUiState

    /**
     * Unlike the error field of the loaded states, DetailLoadingError holds no ErrorUiModel and no
     * detail, so it cannot tell one failure cause from another.
     */
    data object DetailLoadingError : EventDetailUiState
}
