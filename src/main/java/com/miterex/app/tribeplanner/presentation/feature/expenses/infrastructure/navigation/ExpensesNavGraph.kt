/*
 * Defines the route strings for the expenses feature and registers its four screens on a
 * NavGraphBuilder. ExpensesNavGraph holds the route patterns and fills the {expenseId}
 * placeholder. buildExpensesRoute creates one ExpensesRouter and one GroupsRouter over the same
 * NavController and hands their lambdas to each screen as navigation callbacks. Back actions pop
 * the back stack directly, while forward moves go through the routers.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailRoute
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationRoute
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.ExpensesFormEditionRoute
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.ExpensesFormEditionViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.ExpensesListRoute
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.ExpensesListViewModel
import com.miterex.app.tribeplanner.presentation.feature.groups.form.model.OpenedFrom
import com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation.GroupsRouter

object ExpensesNavGraph {

    const val ExpensesRoute = "tribe-planner/expenses"
    /**
     * The placeholder name must be the same text as the navArgument name declared in
     * buildExpensesRoute and the token replaced in buildExpenseDetailRoute.
     */
    const val ExpenseDetailRoute = ExpensesRoute + "/{expenseId}"
    internal val ExpensesFormCreationRoute = ExpensesRoute + "/new"
    const val ExpensesFormEditionRoute = ExpensesRoute + "/{expenseId}/edit"

    /**
     * Fills the pattern by plain text replacement, so "42" gives "tribe-planner/expenses/42". The
     * id is inserted as given, with no encoding.
     */
    fun buildExpenseDetailRoute(expenseId: String): String {
        return ExpenseDetailRoute.replace("{expenseId}", expenseId)
    }

    /**
     * Uses the same replacement on the edit pattern, so "42" becomes
     * "tribe-planner/expenses/42/edit".
     */
    fun buildExpenseEditionRoute(expenseId: String): String {
        return ExpensesFormEditionRoute.replace("{expenseId}", expenseId)
    }
}

/**
 * Registers the expenses destinations. The detail and edition view models read `expenseId` from
 * their SavedStateHandle, so it is declared as a navigation argument.
 */
fun NavGraphBuilder.buildExpensesRoute(navController: NavController) {
    // Both routers wrap the same navController, so every callback below acts on one shared back
    // stack.
    val router = ExpensesRouter(navController)
    val groupsRouter = GroupsRouter(navController)

    // The list screen can only move forward, either to the creation form or to a detail screen for
    // a given id.
    composable(ExpensesNavGraph.ExpensesRoute) {
        ExpensesListRoute(
            viewModel = hiltViewModel<ExpensesListViewModel>(),
            navToExpenseCreation = router.navToExpensesCreation,
            navToExpenseDetail = router.navToExpenseDetail,
        )
    }

    composable(
        route = ExpensesNavGraph.ExpenseDetailRoute,
        arguments = listOf(navArgument("expenseId") { type = NavType.StringType }),
    ) {
        // navBackToExpenses returns to whatever screen lies below, while navToExpenses navigates
        // to the list route in single-top mode.
        ExpenseDetailRoute(
            viewModel = hiltViewModel<ExpenseDetailViewModel>(),
            navBackToExpenses = { navController.popBackStack() },
            navToExpenses = router.navToExpenses,
            navToExpenseEdition = router.navToExpenseEdition,
        )
    }

    // The creation route takes no arguments. The group-creation callback passes
    // OpenedFrom.Expenses.name as a plain string so the group form knows which feature opened it.
    composable(ExpensesNavGraph.ExpensesFormCreationRoute) {
        // The new group form returns here once the group is created.
        ExpensesFormCreationRoute(
            viewModel = hiltViewModel<ExpensesFormCreationViewModel>(),
            navBackToExpenses = { navController.popBackStack() },
            navToExpenses = router.navToExpenses,
            navToGroupCreation = { groupsRouter.navToGroupCreation(OpenedFrom.Expenses.name) },
        )
    }

    composable(
        route = ExpensesNavGraph.ExpensesFormEditionRoute,
        arguments = listOf(navArgument("expenseId") { type = NavType.StringType }),
    ) {
        // Unlike the detail screen, the edition screen gets no further forward callback, only
        // going back or going to the list.
        ExpensesFormEditionRoute(
            viewModel = hiltViewModel<ExpensesFormEditionViewModel>(),
            navBackToExpenses = { navController.popBackStack() },
            navToExpenses = router.navToExpenses,
        )
    }
}
