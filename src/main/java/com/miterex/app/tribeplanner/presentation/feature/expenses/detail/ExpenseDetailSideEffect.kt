/*
 * One-shot navigation events that the detail view model sends to the route.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

sealed interface ExpenseDetailSideEffect {
    data object NavToExpensesList : ExpenseDetailSideEffect
}
