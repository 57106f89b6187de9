/*
 * UI states for a screen that first loads an event, then lets the user pick proposals, then walks
 * through one expense form per picked proposal; ViewModelState.toUiState chooses which of these
 * four states is shown.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses

import com.miterex.app.tribeplanner.domain.feature.events.model.Proposal
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.ExpensesFormError

sealed interface CreateProposalsExpensesUiState {

    data object Error : CreateProposalsExpensesUiState

    data object Loading : CreateProposalsExpensesUiState

    /**
     * Form state for the current proposal; step is 1-based, so it runs from 1 to totalSteps. Each
     * field error holds the result of the last validation run, and is null when that field passed
     * or no validation has run yet.
     */
    data class ExpenseCreation(
        val event: EventDetailUiModel,
        val proposal: Proposal,
        val step: Int,
        val totalSteps: Int,
        val isLoading: Boolean,
        val error: ErrorUiModel? = null,
        val nameError: ExpensesFormError.Name?,
        val groupMemberError: ExpensesFormError.GroupMember?,
        val dateError: ExpensesFormError.Date?,
        val amountError: ExpensesFormError.Amount?,
        val splitError: ExpensesFormError.Split?,
        val periodicError: ExpensesFormError.Periodic?,
        val isQuitDialogVisible: Boolean
    ) : CreateProposalsExpensesUiState

    /**
     * Shown once the event is loaded but no proposal is picked; error here comes from a failed
     * reload or submission, not from the first load.
     */
    data class SelectProposals(
        val event: EventDetailUiModel,
        val isLoading: Boolean,
        val error: ErrorUiModel? = null
    ) : CreateProposalsExpensesUiState
}
