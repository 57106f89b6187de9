/*
 * Renders the proposals section of an event detail screen when there are no proposals to show, in
 * two variants that share the same section title and start-aligned column layout. The first shows
 * a looping Lottie animation above a centred message. The second shows only a centred text
 * message, with both texts drawn at reduced opacity when the event is archived. Neither variant
 * holds state beyond the animation progress.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun EventDetailEmptyProposalsList(modifier: Modifier = Modifier) {
    // The composition is null until the raw resource has been parsed, so the animation draws
    // nothing until it has loaded.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_empty_list))
    // IterateForever makes the progress loop from 0 to 1 without stopping for as long as this
    // composable stays in the composition.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.event_proposals_title),
            style = TribePlannerTheme.typography.main.titleLarge,
        )
        Spacer(Modifier.height(2.dp))
        // This inner column fills the width so that centre alignment applies to the animation and
        // message, while the title above stays aligned to the start.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Passing progress as a lambda defers reading it to the draw phase, so each animation
            // frame need not recompose the surrounding columns.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .size(200.dp),
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.event_proposing_no_proposals),
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center,
                style = TribePlannerTheme.typography.main.bodyMedium,
            )
        }
    }
}

/**
 * Shown when an event left the proposing stage without proposals: the section title and a centred
 * message, dimmed when the event is archived.
 */
@Composable
fun EventDetailNoProposingEmptyProposals(isArchived: Boolean, modifier: Modifier = Modifier) {
    // An alpha of 0.38 follows the Material convention for disabled content, and the same colour
    // is applied to both texts.
    val color = if (isArchived) {
        TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    } else {
        TribePlannerTheme.colorScheme.onSurface
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.event_proposals_title),
            color = color,
            style = TribePlannerTheme.typography.main.titleLarge,
        )
        Spacer(Modifier.height(2.dp))
        // fillMaxWidth is needed because the parent column aligns its children to the start, so
        // without it TextAlign.Center would have no extra width to centre within.
        Text(
            text = stringResource(R.string.event_no_proposing_no_proposals),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = TribePlannerTheme.typography.main.bodyMedium,
        )
    }
}
