/*
 * Renders the localized create-group button text in the theme's main titleMedium style.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun RowScope.GroupFormCreationButtonLabel() {
    Text(
        text = stringResource(R.string.create_group_button),
        style = TribePlannerTheme.typography.main.titleMedium,
    )
}
