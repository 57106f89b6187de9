package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Top bar titled by ProfileTopBarTitle, with a 4dp unclipped rectangular shadow in onSurface
 * for both ambient and spot colours, as in ProfileScreensLambda10.
 */
@Suppress("ktlint:standard:function-naming")
internal val ProfileTopBar: @Composable () -> Unit = {
    CenterAlignedTopAppBar(
        title = ProfileTopBarTitle,
        modifier = Modifier.shadow(
            4.0f.dp,
            RectangleShape,
            false,
            TribePlannerTheme.colorScheme.onSurface, TribePlannerTheme.colorScheme.onSurface
        )
    )
}
