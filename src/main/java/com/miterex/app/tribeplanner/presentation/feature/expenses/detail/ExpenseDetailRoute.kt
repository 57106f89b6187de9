/*
 * Connects the expense detail view model to navigation and picks the screen to show. Both the UI
 * state and a nullable side effect are collected with lifecycle awareness, so collection pauses
 * while the lifecycle is below the started state. The route shows the full detail screen only in
 * Idle, and passes the view model's handlers through as callbacks. A pending side effect is turned
 * into a navigation call.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailSideEffect.NavToExpensesList
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailUiState.DetailLoadingError
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailUiState.Idle
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailUiState.InitialLoading

@Composable
fun ExpenseDetailRoute(
    viewModel: ExpenseDetailViewModel,
    navBackToExpenses: () -> Unit,
    navToExpenses: () -> Unit,
    navToExpenseEdition: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // System back calls navToExpenses, the same callback the Idle screen gets as onBack, not
    // navBackToExpenses.
    BackHandler { navToExpenses() }

    // Keyed on the effect value, so the block reruns only when the value changes. If
    // NavToExpensesList arrives twice in a row with no null between them, it navigates only once.
    LaunchedEffect(uiSideEffect) {
        when (uiSideEffect) {
            NavToExpensesList -> navToExpenses()
            // Null means no effect is pending.
            null -> Unit
        }
    }

    when (val state = uiState) {
        is Idle -> {
            ExpenseDetailScreen(
                uiState = state,
                onBack = navToExpenses,
                onDismissError = viewModel::onDismissError,
                onCloseDeletedDialog = viewModel::onCloseDeletedDialog,
                onCloseArchivedDialog = viewModel::onCloseArchivedDialog,
                onRegisterPayment = viewModel::onRegisterPayment,
                onValidatePayment = viewModel::onValidatePayment,
                onArchiveExpense = viewModel::onArchiveExpense,
                onDeleteExpense = viewModel::onDeleteExpense,
                onEditExpense = { navToExpenseEdition(id) },
            )
        }
        // Only the load-error screen goes back through navBackToExpenses.
        DetailLoadingError -> ExpenseDetailErrorScreen(onBack = navBackToExpenses)
        InitialLoading -> ExpenseDetailInitialLoadingScreen()
    }
}
