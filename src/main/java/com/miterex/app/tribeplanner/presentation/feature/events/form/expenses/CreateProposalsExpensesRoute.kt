/*
 * Connects CreateProposalsExpensesViewModel to the UI. It collects the view model's state and its
 * pending navigation effect with lifecycle awareness, sends back gestures and user actions to
 * view-model methods, and shows one screen for each UI state. The route only leaves through the
 * side effect: onBack and onNavToExpenses run once the view model emits NavBack or NavToExpenses.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun CreateProposalsExpensesRoute(
    viewModel: CreateProposalsExpensesViewModel,
    onBack: () -> Unit,
    onNavToExpenses: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Null means no pending navigation and is handled as a no-op below.
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // System back goes to the view model rather than straight to onBack, so the view model decides
    // whether to leave.
    BackHandler {
        viewModel.onBack()
    }

    // Keyed on the effect value, so the block reruns only when that value changes; emitting an
    // equal effect again does not relaunch it.
    LaunchedEffect(key1 = uiSideEffect) {
        when (uiSideEffect) {
            CreateProposalsExpensesSideEffect.NavBack -> {
                onBack()
            }

            CreateProposalsExpensesSideEffect.NavToExpenses -> {
                onNavToExpenses()
            }

            null -> {}
        }
    }

    when (val state = uiState) {
        CreateProposalsExpensesUiState.Loading -> {
            CreateProposalsExpensesLoadingScreen()
        }

        CreateProposalsExpensesUiState.Error -> {
            CreateProposalsExpensesErrorScreen(
                onBack = viewModel::onBack
            )
        }

        is CreateProposalsExpensesUiState.ExpenseCreation -> {
            CreateProposalsExpensesFormScreen(
                uiState = state,
                onBack = viewModel::onBack,
                onDismissError = viewModel::onDismissError,
                onCreateExpense = viewModel::onCreateExpense,
                onCancelQuit = viewModel::onCancelQuit,
                onConfirmQuit = viewModel::onConfirmQuit,
            )
        }

        is CreateProposalsExpensesUiState.SelectProposals -> {
            CreateProposalsExpensesSelectProposalsScreen(
                uiState = state,
                onBack = viewModel::onBack,
                onDismissError = viewModel::onDismissError,
                onNext = viewModel::onProposalsSelected
            )
        }

        else -> {}
    }
}
