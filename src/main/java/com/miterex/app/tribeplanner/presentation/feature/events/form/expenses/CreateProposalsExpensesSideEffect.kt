/*
 * Navigation commands the view model emits for the route to carry out.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses

sealed interface CreateProposalsExpensesSideEffect {
    data object NavBack : CreateProposalsExpensesSideEffect
    data object NavToExpenses : CreateProposalsExpensesSideEffect
}
