/*
 * Draws a centered top app bar whose title is the shared lambda_6 singleton. A 4 dp shadow is
 * tinted with the theme's onSurface color for both ambient and spot light.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
internal fun TopAppBarLambda() {
    val modifier = Modifier.shadow(
        elevation = 4.dp,
        ambientColor = TribePlannerTheme.colorScheme.onSurface,
        spotColor = TribePlannerTheme.colorScheme.onSurface,
    )

    CenterAlignedTopAppBar(
        title = `ComposableSingletons$EventListScreenKt`.lambda_6,
        modifier = modifier,
    )
}
