/*
 * Renders the edit screen's heading from a localized prefix and the expense's current name.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Takes the Idle state, which carries userExpense.
 */
@Composable
private fun ExpensesFormEditionTitleText(uiState: ExpensesFormEditionUiState.Idle) {
  // The parts are joined with one space, so a prefix resolving to "Edit" and the name "Rent" show
  // "Edit Rent".
  Text(
    text =
      stringResource(R.string.expense_edit_title) + " " + uiState.userExpense.expense.name,
    style = TribePlannerTheme.typography.secondary.headlineSmall,
  )
}
