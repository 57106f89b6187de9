/*
 * Wraps a NavController in ready-made lambdas that buildExpensesRoute passes to the expenses
 * screens. Each lambda navigates to a route pattern or built path from ExpensesNavGraph.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation

import androidx.navigation.NavController

class ExpensesRouter(private val navController: NavController) {
    val navToExpenses: () -> Unit = {
        navController.navigate(ExpensesNavGraph.ExpensesRoute) {
            // Keeps a second copy of the list from being pushed when the list is already on top of
            // the back stack.
            launchSingleTop = true
        }
    }

    val navToExpenseDetail: (String) -> Unit = { expenseId ->
        navController.navigate(ExpensesNavGraph.buildExpenseDetailRoute(expenseId))
    }

    val navToExpensesCreation: () -> Unit = {
        navController.navigate(ExpensesNavGraph.ExpensesFormCreationRoute)
    }

    val navToExpenseEdition: (String) -> Unit = { expenseId ->
        navController.navigate(ExpensesNavGraph.buildExpenseEditionRoute(expenseId))
    }
}
