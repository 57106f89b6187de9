/*
 * Builds a centred top app bar titled by ProfileScreensLambda9, with the same shadow settings as
 * ProfileTopBar. The shadow is 4dp and rectangular, the false argument leaves the content
 * unclipped, and both the ambient and spot colours are the theme's onSurface.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Suppress("ktlint:standard:function-naming")
internal val ProfileScreensLambda10: @Composable () -> Unit = {
    CenterAlignedTopAppBar(
        title = ProfileScreensLambda9,
        modifier = Modifier.shadow(
            4.0f.dp,
            RectangleShape,
            false,
            TribePlannerTheme.colorScheme.onSurface, TribePlannerTheme.colorScheme.onSurface
        )
    )
}
