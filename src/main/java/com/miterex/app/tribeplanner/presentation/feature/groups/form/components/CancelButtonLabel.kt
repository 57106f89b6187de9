/*
 * Supplies the localized cancel label in the theme's error color, which sets it apart from the add
 * and invite labels, which set no color.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The lambda has the same RowScope receiver type as the other labels, so any of them fits the same
 * button content slot.
 */
val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        color = TribePlannerTheme.colorScheme.error,
        style = TribePlannerTheme.typography.main.titleMedium
    )
}
