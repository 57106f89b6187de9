/*
 * Chooses which expenses-list screen to draw from the view model's state flow and connects that
 * screen's callbacks to view model handlers or navigation lambdas. The state is collected with
 * lifecycle awareness, so collection pauses while the lifecycle is below started.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list

import android.app.Activity

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Suppress("CyclomaticComplexMethod")
@Composable
fun ExpensesListRoute(
    viewModel: ExpensesListViewModel,
    navToExpenseCreation: () -> Unit,
    navToExpenseDetail: (String) -> Unit
) {
    // The safe cast gives null when the context is not an Activity, so back presses are then
    // swallowed with no effect.
    val activity = LocalContext.current as? Activity
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Intercepts every back press while this route is composed and finishes the host activity
    // instead of passing the press on.
    BackHandler { activity?.finish() }

    // Binding the state to a local val allows smart casts in each branch, which the delegated
    // property would not.
    when (val currentState = state) {
        is ExpensesListUiState.Empty -> {
            ExpensesListEmptyScreen(
                uiState = currentState,
                onCreateExpense = navToExpenseCreation,
                onDismissError = viewModel::onDismissError
            )
        }
        is ExpensesListUiState.Idle -> {
            ExpensesListScreen(
                uiState = currentState,
                onCreateExpense = navToExpenseCreation,
                onDismissError = viewModel::onDismissError,
                onCloseDeletedDialog = viewModel::onCloseDeletedDialog,
                onCloseArchivedDialog = viewModel::onCloseArchivedDialog,
                onExpenseClick = { expense -> navToExpenseDetail(expense.id) },
                onChangeExpensePinState = viewModel::onChangeExpensePinState,
                onArchiveExpense = viewModel::onArchiveExpense,
                onDeleteExpense = viewModel::onDeleteExpense
            )
        }
        ExpensesListUiState.InitialLoading -> {
            ExpensesListLoadingScreen()
        }
    }
}
