/*
 * Shows the localized create-new-group heading in the theme's secondary headlineSmall style, and
 * is what the singleton title lambda calls.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun GroupFormCreationTitle() {
    Text(
        text = stringResource(R.string.create_new_group_title),
        style = TribePlannerTheme.typography.secondary.headlineSmall,
    )
}
