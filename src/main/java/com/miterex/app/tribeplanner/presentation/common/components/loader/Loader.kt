/*
 * Shows a dimmed overlay that fades in and out over 350 ms, with a looping Lottie loading
 * animation and an optional message centred on it. The animation is loaded from a raw resource and
 * its progress is driven forever. Both are drawn on a surface that swallows taps. Callers control
 * when it shows only through visible, and they size it through modifier.
 */
package com.miterex.app.tribeplanner.presentation.common.components.loader

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The default backgroundColor is the theme's onSurface colour at 30% alpha, read when the default
 * is evaluated at the call site.
 */
@Composable
fun Loader(
    visible: Boolean,
    modifier: Modifier = Modifier,
    message: String? = null,
    backgroundColor: Color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = .3f),
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(350)),
        exit = fadeOut(animationSpec = tween(350)),
    ) {
        // These are remembered inside the AnimatedVisibility content, so they exist only while the
        // loader is shown or fading out. The composition is null until the raw resource has
        // loaded.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_loader))
        // IterateForever restarts progress at the end of each cycle, so the animation loops for as
        // long as the overlay stays composed.
        val lottieState by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever,
        )

        // A clickable surface with an empty handler keeps touches from reaching the content underneath
        Surface(
            onClick = {},
            modifier = modifier,
            color = backgroundColor,
        ) {
            // Filling the surface and centring on both axes keeps the animation and message in the
            // middle of the overlay.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                LottieAnimation(
                    composition = composition,
                    progress = { lottieState },
                    modifier = Modifier.size(100.dp),
                )
                // The spacer is added only together with the text, so a loader without a message
                // has no empty gap below the animation.
                if (message != null) {
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = message,
                        color = TribePlannerTheme.colorScheme.onSurface,
                        style = TribePlannerTheme.typography.main.titleLarge,
                    )
                }
            }
        }
    }
}

/**
 * Previews the loader in its visible state, with the default background and no message.
 */
@Preview
@Composable
private fun LoaderPreview() {
    TribePlannerTheme {
        Loader(
            true,
        )
    }
}
