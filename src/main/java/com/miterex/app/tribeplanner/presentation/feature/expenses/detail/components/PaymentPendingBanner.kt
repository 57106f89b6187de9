package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Error colour and titleMedium, larger than the sheets' titleSmall buttons, make the pay-now
 * action stand out in the banner.
 */
internal val PaymentPendingBannerActionButton: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.expense_payments_pay_now),
        color = TribePlannerTheme.colorScheme.error,
        style = TribePlannerTheme.typography.main.titleMedium
    )
}
