package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Kept top-level so callers reuse one lambda instance. The RowScope receiver limits it to Row
 * content, such as a button slot.
 */
internal val AutoValidatePaymentBottomSheetNegative: @Composable RowScope.() -> Unit =
    @Composable {
        Text(
            stringResource(R.string.cancel),
            style = TribePlannerTheme.typography.main.titleSmall
        )
    }

/**
 * Same label as ValidatePaymentBottomSheetPositive.
 */
internal val AutoValidatePaymentBottomSheetPositive: @Composable RowScope.() -> Unit =
    @Composable {
        Text(
            stringResource(R.string.expense_payment_verify_button),
            style = TribePlannerTheme.typography.main.titleSmall
        )
    }
