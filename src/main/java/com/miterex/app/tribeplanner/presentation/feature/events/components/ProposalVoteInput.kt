/*
 * Draws a round, clickable thumbs-up animation for voting on a proposal. The checked flag chooses
 * where the animation rests, and a click only calls the callback, so the caller must flip the
 * flag.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R

@Composable
fun ProposalVoteInput(
    enabled: Boolean,
    isChecked: Boolean,
    onVotedStateChanged: () -> Unit
) {
    // Flipping isChecked to true moves progress from 0.15 to 0.85 over 1500 ms, and back over 1000
    // ms, so the resting frame shows the state.
    val progress by animateFloatAsState(
        targetValue = if (isChecked) 0.85f else 0.15f,
        animationSpec = tween(
            durationMillis = if (isChecked) 1500 else 1000,
        ),
        label = stringResource(id = R.string.event_vote_proposal),
    )

    // Until the raw resource has loaded, the composition is null and nothing is drawn.
    val thumbUpComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.anim_thumb_up),
    )

    // A transparent circle makes the whole padded area the click target, and it ignores clicks
    // when enabled is false.
    Surface(
        onClick = onVotedStateChanged,
        enabled = enabled,
        shape = CircleShape,
        color = Color.Transparent,
    ) {
        Box(
            modifier = Modifier.padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            // Passing progress as a lambda reads the animated value at draw time instead of during
            // composition.
            LottieAnimation(
                composition = thumbUpComposition,
                progress = { progress },
                modifier = Modifier.size(50.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
