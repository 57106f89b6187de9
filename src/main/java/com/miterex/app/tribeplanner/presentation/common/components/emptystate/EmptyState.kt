/*
 * Shows a looping Lottie animation above a title, a centered description and an optional button,
 * stacked in a column and centered horizontally. The spacing between items is fixed; the animation
 * size and text styles can be set by the caller.
 */
package com.miterex.app.tribeplanner.presentation.common.components.emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun EmptyState(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    animSize: Dp = 250.dp,
    titleStyle: TextStyle = TribePlannerTheme.typography.main.headlineMedium,
    descriptionStyle: TextStyle = TribePlannerTheme.typography.main.titleMedium,
    button: @Composable (() -> Unit)? = null
) {
    // The composition loads from a raw resource and is null until loading finishes, but the fixed
    // animation size keeps the layout from shifting once it appears.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.anim_empty_state)
    )
    // Loops the animation indefinitely
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = composition,
            progress = {
                progress
            },
            modifier = Modifier.size(animSize)
        )
        // Gaps shrink then grow: 24dp after the animation, 16dp after the title, and 32dp before
        // the button.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            style = titleStyle
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the description is center-aligned, so a wrapped multi-line description stays
        // centered under the title.
        Text(
            text = description,
            textAlign = TextAlign.Center,
            style = descriptionStyle
        )
        // Without a button, the trailing spacer is skipped too, so the column ends at the
        // description.
        if (button != null) {
            Spacer(modifier = Modifier.height(32.dp))
            button.invoke()
        }
    }
}
