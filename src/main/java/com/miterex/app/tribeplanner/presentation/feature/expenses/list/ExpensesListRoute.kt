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
    // This is null when the context is not an Activity, and back then does nothing.
    val activity = LocalContext.current as? Activity
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Back finishes the activity instead of returning to a previous destination.
    BackHandler { activity?.finish() }

    // Copying to a local val lets each branch smart-cast, which a delegated property cannot.
    when (val currentState = state) {
        is ExpensesListUiState.Empty -> {
            ExpensesListEmptyScreen(
                emptyState = currentState,
                addExpenseClick = navToExpenseCreation,
                dismissError = viewModel::onDismissError
            )
        }
        is ExpensesListUiState.Idle -> {
            ExpensesListScreen(
                idleState = currentState,
                addExpenseClick = navToExpenseCreation,
                dismissError = viewModel::onDismissError,
                dismissDeletedDialog = viewModel::onCloseDeletedDialog,
                dismissArchivedDialog = viewModel::onCloseArchivedDialog,
                onExpenseClick = { expense -> navToExpenseDetail(expense.id) },
                changeExpensePinState = viewModel::onChangeExpensePinState,
                onArchive = viewModel::onArchiveExpense,
                onDelete = viewModel::onDeleteExpense
            )
        }
        ExpensesListUiState.InitialLoading -> {
            ExpensesListLoadingScreen()
        }
    }
}
