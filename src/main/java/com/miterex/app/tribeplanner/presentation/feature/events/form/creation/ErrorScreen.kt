/*
 * Shows a full-screen error state: a looping error animation centered above a localized headline
 * and description. The animation is loaded from a raw resource, driven by an animate state that
 * repeats forever, and passed to the Lottie view through a progress provider that reads that state
 * whenever it is called.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
private fun ErrorScreen(paddings: PaddingValues) {
    // The caller's paddings are applied first and the fixed 24dp inset is added inside them, so
    // content sits 24dp within the supplied area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition loads asynchronously; its value stays null until loading completes, so
        // nothing is drawn at first.
        val animationResult = rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.anim_error)
        )
        val state = animateLottieCompositionAsState(
            composition = animationResult.value,
            iterations = LottieConstants.IterateForever,
        )

        LottieAnimation(
            modifier = Modifier.size(150.dp),
            composition = animationResult.value,
            progress = remember(state) { ErrorAnimationProgress(state) },
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.unexpected_error),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.headlineMedium,
        )

        Spacer(Modifier.height(24.dp))

        // The description uses the smaller title style under the medium headline, giving a clear
        // heading-then-body hierarchy.
        Text(
            text = stringResource(R.string.unexpected_screen_error_description),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium,
        )
    }
}
