package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Top-level, so every composition passes the same instance.
 */
internal val PayBottomSheetNegative: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.cancel),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}

/**
 * Uses the notify label, unlike the verify label on the validate sheets.
 */
internal val PayBottomSheetPositive: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.expense_payment_notify_button),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}
