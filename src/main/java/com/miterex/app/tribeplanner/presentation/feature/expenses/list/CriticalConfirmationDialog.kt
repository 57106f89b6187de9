/*
 * Represents a confirmation dialog for one of two destructive actions, archive or delete, each
 * holding the expense it acts on.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list

import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel

sealed class CriticalConfirmationDialog {
    data class Archive(val expense: ExpenseResumeUiModel) : CriticalConfirmationDialog()
    data class Delete(val expense: ExpenseResumeUiModel) : CriticalConfirmationDialog()
}
