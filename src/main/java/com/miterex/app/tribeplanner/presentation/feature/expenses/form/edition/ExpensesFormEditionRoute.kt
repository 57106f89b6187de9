/*
 * Connects the expense edit view model to its screens: it collects state and side effects tied to
 * the lifecycle, navigates when the side effect asks, and picks a screen from the state.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ExpensesFormEditionRoute(
    viewModel: ExpensesFormEditionViewModel,
    navBackToExpenses: () -> Unit,
    navToExpenses: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // Keyed on the side effect, so navToExpenses runs once each time that value changes rather
    // than on every recomposition.
    LaunchedEffect(uiSideEffect) {
        if (uiSideEffect == ExpensesFormEditionSideEffect.NavToExpenses) {
            navToExpenses()
        }
    }

    // Binding the state to a local lets Idle smart-cast so its data reaches the screen; any other
    // state draws nothing.
    when (val state = uiState) {
        is ExpensesFormEditionUiState.Idle ->
            ExpensesFormEditionScreen(
                uiState = state,
                onBack = navBackToExpenses,
                onGetGroupMembers = viewModel::getGroupMembers,
                onDismissError = viewModel::onDismissError,
                onEditExpense = viewModel::onEditExpense
            )

        ExpensesFormEditionUiState.Loading ->
            ExpensesFormEditionLoadingScreen(onBack = navBackToExpenses)

        ExpensesFormEditionUiState.LoadingError ->
            ExpensesFormEditionLoadingErrorScreen(onBack = navBackToExpenses)

        else -> Unit
    }
}
