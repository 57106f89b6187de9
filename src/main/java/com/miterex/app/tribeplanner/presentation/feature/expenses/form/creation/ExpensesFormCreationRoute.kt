/*
 * Connects the expense-creation view model to its screens. Both view-model flows are collected as
 * lifecycle-aware Compose state. The side effect drives navigation, and the UI state picks one
 * screen to draw. The loading, error and empty states only offer going back, plus group creation
 * when there are no groups. The Idle screen passes member lookup, error dismissal and expense
 * creation back to the view model.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ExpensesFormCreationRoute(
    viewModel: ExpensesFormCreationViewModel,
    navBackToExpenses: () -> Unit,
    navToExpenses: () -> Unit,
    navToGroupCreation: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // The effect is keyed on the side-effect value, so it restarts only when that value changes.
    // NavToExpenses staying current across recompositions does not trigger navToExpenses a second
    // time.
    LaunchedEffect(uiSideEffect) {
        if (uiSideEffect == ExpensesFormCreationSideEffect.NavToExpenses) {
            navToExpenses()
        }
    }

    when (val state = uiState) {
        ExpensesFormCreationUiState.LoadingGroups -> {
            ExpensesFormCreationLoadingGroupsScreen(
                onBack = navBackToExpenses,
            )
        }

        ExpensesFormCreationUiState.LoadingGroupsError -> {
            ExpensesFormCreationLoadingGroupsErrorScreen(
                onBack = navBackToExpenses,
            )
        }

        ExpensesFormCreationUiState.EmptyGroups -> {
            ExpensesFormCreationEmptyGroupsScreen(
                onBack = navBackToExpenses,
                onCreateGroup = navToGroupCreation,
            )
        }

        is ExpensesFormCreationUiState.Idle -> {
            ExpensesFormCreationScreen(
                uiState = state,
                onBack = navBackToExpenses,
                onGetGroupMembers = viewModel::getGroupMembers,
                onDismissError = viewModel::onDismissError,
                onCreateExpense = viewModel::onCreateExpense,
            )
        }
    }
}
