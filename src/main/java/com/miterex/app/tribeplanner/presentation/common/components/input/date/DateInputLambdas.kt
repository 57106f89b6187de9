/*
 * Gives two RowScope content lambdas that show the localized cancel and select labels in the
 * theme's titleMedium style, for reuse in button slots.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.date

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The error color sets cancel apart, while select keeps the default text color.
 */
val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        style = TribePlannerTheme.typography.main.titleMedium,
        color = TribePlannerTheme.colorScheme.error
    )
}
val selectButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.select),
        style = TribePlannerTheme.typography.main.titleMedium
    )
}
