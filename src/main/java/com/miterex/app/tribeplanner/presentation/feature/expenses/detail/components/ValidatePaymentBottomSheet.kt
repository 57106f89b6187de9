package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The RowScope receiver means this can only be called inside Row content, such as a button slot.
 */
internal val ValidatePaymentBottomSheetNegative: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.cancel),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}

/**
 * Same label and style as AutoValidatePaymentBottomSheetPositive. Change both together to keep
 * them matching.
 */
internal val ValidatePaymentBottomSheetPositive: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.expense_payment_verify_button),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}
