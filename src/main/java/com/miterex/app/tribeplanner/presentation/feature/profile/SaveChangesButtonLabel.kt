/*
 * Supplies the save-changes button's label as RowScope content in the theme's small title style;
 * unlike the logout label, it has no underline.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Suppress("ktlint:standard:function-naming")
internal val SaveChangesButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.profile_save_changes_button),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}
