/*
 * Renders the create-new-expense heading from string resources in the secondary typography's
 * headlineSmall style.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * It takes no modifier parameter, so placement and padding must come from the enclosing layout.
 */
@Composable
fun CreateNewExpenseTitle() {
    Text(
        text = stringResource(R.string.create_new_expense_title),
        style = TribePlannerTheme.typography.secondary.headlineSmall
    )
}
