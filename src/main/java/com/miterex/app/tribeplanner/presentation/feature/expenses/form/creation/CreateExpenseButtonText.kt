/*
 * Shows the create-expense button label as titleMedium text taken from string resources.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The RowScope receiver limits calls to a Row's content scope, but the body never uses it.
 */
@Composable
fun RowScope.CreateExpenseButtonText() {
    Text(
        text = stringResource(R.string.create_expense_button),
        style = TribePlannerTheme.typography.main.titleMedium
    )
}
