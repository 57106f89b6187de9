/*
 * Defines a composable lambda that draws the group-form error screen in a full-width column inside
 * whatever padding the caller passes. The caller's paddings are applied first and a fixed 24 dp
 * inset is added on top, so content clears both outer insets and screen edges. The object in the
 * companion file points its member at this same value.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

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
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Error content: a looping error animation followed by the error title and description.
 */
internal val groupFormEditionErrorContent: @Composable (PaddingValues) -> Unit = {
    paddings: PaddingValues ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddings)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition loads from the raw resource asynchronously and stays null until ready,
        // so the animation below draws nothing at first.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_error))
        // IterateForever keeps progress cycling for as long as this content remains in
        // composition.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever,
        )
        // Progress is passed as a lambda so the animated value is read when drawing.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(150.dp),
        )
        Spacer(Modifier.height(16.dp))
        // Both texts share the onSurface colour and differ only in their string and typography
        // style.
        Text(
            text = stringResource(R.string.unexpected_error),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.headlineMedium,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.group_unexpected_error_text),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium,
        )
    }
}
