/*
 * Holds the detail screen's three states: first load, load failure, and Idle. Idle carries the
 * loaded detail plus flags for work in progress, an optional error, and whether the deleted or
 * archived dialog is visible.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel

sealed interface ExpenseDetailUiState {
    data object InitialLoading : ExpenseDetailUiState
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: ExpenseDetailUiModel,
        val isDeletedDialogVisible: Boolean,
        val isArchivedDialogVisible: Boolean,
    ) : ExpenseDetailUiState
    data object DetailLoadingError : ExpenseDetailUiState
}
