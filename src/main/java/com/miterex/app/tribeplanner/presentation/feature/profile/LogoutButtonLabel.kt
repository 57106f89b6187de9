/*
 * Supplies the logout button's label as RowScope content, so it can be passed as a button's row
 * content; the text is underlined and drawn in the theme's small title style.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Suppress("ktlint:standard:function-naming")
internal val LogoutButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.profile_logout_button),
        textDecoration = TextDecoration.Underline,
        style = TribePlannerTheme.typography.main.titleSmall
    )
}
