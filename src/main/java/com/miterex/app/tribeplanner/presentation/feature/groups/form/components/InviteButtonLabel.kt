/*
 * Supplies the localized invite label, in the theme's titleMedium style, as row-scoped button
 * content matching the add label.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

val inviteButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.invite),
        style = TribePlannerTheme.typography.main.titleMedium
    )
}
