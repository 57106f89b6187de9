/*
 * Three states for the expenses list: InitialLoading before any data, Empty with no expenses but a
 * possible loading flag or error, and Idle with expenses plus flags for the deleted and archived
 * dialogs.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel

sealed interface ExpensesListUiState {

    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val expenses: List<ExpenseResumeUiModel>,
        val isDeletedDialogVisible: Boolean,
        val isArchivedDialogVisible: Boolean
    ) : ExpensesListUiState

    data class Empty(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
    ) : ExpensesListUiState

    data object InitialLoading : ExpensesListUiState
}
