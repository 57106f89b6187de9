/*
 * Models the expense-creation screen as a sealed set of states: three data-free objects for
 * loading groups, failing to load them or having none, and Idle, which holds the form's data, so a
 * `when` over it can be exhaustive.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.ExpensesFormError

sealed interface ExpensesFormCreationUiState {

    data object LoadingGroups : ExpensesFormCreationUiState

    data object LoadingGroupsError : ExpensesFormCreationUiState

    data object EmptyGroups : ExpensesFormCreationUiState

    /**
     * Idle has its own isLoading and error, apart from the group-loading states, and one nullable
     * error per form field, so each field's error can be set or cleared alone.
     */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val groups: List<Group>,
        val membersByGroupMap: Map<String, List<GroupMember>>,
        val nameError: ExpensesFormError.Name?,
        val groupError: ExpensesFormError.Group?,
        val groupMemberError: ExpensesFormError.GroupMember?,
        val dateError: ExpensesFormError.Date?,
        val amountError: ExpensesFormError.Amount?,
        val splitError: ExpensesFormError.Split?,
        val periodicError: ExpensesFormError.Periodic?
    ) : ExpensesFormCreationUiState
}
