package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.common.theme.warning

/**
 * Section header in the theme's warning colour, an extension on the colour scheme. Padding offsets
 * it 8dp horizontally and 4dp vertically.
 */
internal val PaymentDetailResumeListHeader: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.expense_validate_payment),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        style = TribePlannerTheme.typography.main.titleMedium,
        color = TribePlannerTheme.colorScheme.warning,
    )
}
