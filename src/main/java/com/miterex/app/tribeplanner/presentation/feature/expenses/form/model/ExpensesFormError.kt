/*
 * Types validation errors by form field: each sealed sub-interface lists what one field may
 * report, so a field's error can be typed narrowly.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.model

sealed interface ExpensesFormError {

    sealed interface Name : ExpensesFormError

    sealed interface Group : ExpensesFormError

    sealed interface GroupMember : ExpensesFormError

    sealed interface Date : ExpensesFormError

    sealed interface Amount : ExpensesFormError

    sealed interface Split : ExpensesFormError

    sealed interface Periodic : ExpensesFormError

    /**
     * Implements all seven field types, so one object fits any field's error slot.
     */
    data object Empty :
        Name, Group, GroupMember, Date, Amount, Split, Periodic

    data object InvalidName : Name

    data object InvalidAmount : Amount

    data object InvalidSplit : Split
}
