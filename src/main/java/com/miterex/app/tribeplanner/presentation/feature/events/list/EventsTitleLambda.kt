/*
 * Shows the localized events string in the theme's secondary displaySmall style, and
 * TopAppBarLambda reaches it through lambda_6 as its title.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
internal fun EventsTitleLambda() {
    Text(
        text = stringResource(R.string.events),
        style = TribePlannerTheme.typography.secondary.displaySmall,
    )
}
