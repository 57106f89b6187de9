/*
 * Renders a full-width error state in a horizontally centred column: a looping Lottie animation
 * loaded from a raw resource, then a headline and a longer explanatory text below it.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
internal fun ExpenseDetailErrorContent(paddings: PaddingValues) {
    // The caller's padding is applied first and the 24dp inset inside it, so the content stays
    // clear of the area the caller reserved.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(paddings)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition loads asynchronously, so lottie.value is null at first and the animation
        // draws nothing until the file has been parsed.
        val lottie =
            rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.anim_error),
            )
        // Progress restarts from zero at the end of each pass and keeps looping for as long as
        // this content stays in composition.
        val progress by animateLottieCompositionAsState(
            lottie.value,
            iterations = LottieConstants.IterateForever,
        )
        // Progress is passed as a lambda so the changing value is read by the animation itself
        // instead of being captured here on each frame.
        LottieAnimation(
            composition = lottie.value,
            progress = { progress },
            modifier = Modifier.size(150.dp),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.unexpected_error),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.headlineMedium,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.expense_unexpected_error_text),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium,
        )
    }
}
