/*
 * Renders the profile screen's error state: a looping error animation above a headline and an
 * explanatory text, stacked from the top and centred horizontally. The raw animation resource
 * loads asynchronously, and the resulting composition drives both the animated progress and the
 * frame that is drawn.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The caller's paddings are applied first, then a further 24dp is added on every side inside them.
 */
@Suppress("ktlint:standard:function-naming")
internal val ProfileLoadingErrorContent: @Composable (PaddingValues) -> Unit = { paddings ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddings)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds the loading result. Its value stays null until the raw resource has been parsed,
        // so the 150dp area stays blank until then.
        var result = rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                R.raw.anim_error
            )
        )
        // Loops the error animation indefinitely
        val animState by animateLottieCompositionAsState(
            result.value,
            iterations = Int.MAX_VALUE
        )
        var composition: LottieComposition? = result.value
        // Progress is passed as a lambda, so animState is read when the frame is drawn rather than
        // at this call.
        LottieAnimation(
            composition = composition,
            progress = { animState },
            modifier = Modifier.size(150.dp)
        )
        // The two 24dp spacers give equal gaps between the animation and the headline, and between
        // the headline and the body text.
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.unexpected_error),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.headlineMedium
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.profile_unexpected_error_text),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium
        )
    }
}
