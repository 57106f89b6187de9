package com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation

object ExpensesNavGraph {

    const val ExpensesRoute = "tribe-planner/expenses"
    const val ExpenseDetailRoute = ExpensesRoute + "/{expenseId}"
    internal val ExpensesFormCreationRoute = ExpensesRoute + "/new"
    const val ExpensesFormEditionRoute = ExpensesRoute + "/{expenseId}/edit"

    /**
     * Fills the {expenseId} placeholder with the id as given. For example, "42" gives
     * "tribe-planner/expenses/42".
     */
    fun buildExpenseDetailRoute(expenseId: String): String {
        return ExpenseDetailRoute.replace("{expenseId}", expenseId)
    }

    fun buildExpenseEditionRoute(expenseId: String): String {
        return ExpensesFormEditionRoute.replace("{expenseId}", expenseId)
    }
}
