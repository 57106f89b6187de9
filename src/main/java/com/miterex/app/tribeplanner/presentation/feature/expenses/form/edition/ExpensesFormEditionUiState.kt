/*
 * Models the screen for editing an existing expense as one of three cases: initial loading, a
 * failed load, or an idle form. Idle holds the selectable groups, members mapped by a String key,
 * the expense being edited, and one optional error per validated field, where null means no error
 * for that field.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.ExpensesFormError

sealed interface ExpensesFormEditionUiState {
    data object Loading : ExpensesFormEditionUiState

    data object LoadingError : ExpensesFormEditionUiState

    /**
     * Idle carries its own isLoading flag and error, so either can be shown while the loaded form
     * data stays in the same state.
     */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val groups: List<Group>,
        val membersByGroupMap: Map<String, List<GroupMember>>,
        val userExpense: UserExpenseDetail,
        val nameError: ExpensesFormError.Name?,
        val groupError: ExpensesFormError.Group?,
        val groupMemberError: ExpensesFormError.GroupMember?,
        val dateError: ExpensesFormError.Date?,
        val amountError: ExpensesFormError.Amount?,
        val splitError: ExpensesFormError.Split?,
        val periodicError: ExpensesFormError.Periodic?,
    ) : ExpensesFormEditionUiState
}
