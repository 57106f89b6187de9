/*
 * Shows the create-group button label in titleSmall, one step below the titleMedium used for the
 * expense button label.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * As a RowScope extension, it can only be called inside a Row's content scope.
 */
@Composable
fun RowScope.CreateGroupButtonText() {
    Text(
        text = stringResource(R.string.create_group_button),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}
