/*
 * A closed set of one-shot effects, whose single case asks for navigation to expenses.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

sealed interface ExpensesFormCreationSideEffect {

    data object NavToExpenses : ExpensesFormCreationSideEffect
}
