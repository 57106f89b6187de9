package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

/**
 * The only variant is navigation to Expenses, so a when over this type needs a single branch.
 */
sealed interface ExpensesFormEditionSideEffect {
  /** Send a request to move to the Expenses feature. */
  data object NavToExpenses : ExpensesFormEditionSideEffect
}
