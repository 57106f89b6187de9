/*
 * Fills the screen body with an error state: a looping Lottie animation above a headline and a
 * description, centered horizontally in one column. The caller passes the padding it reserves, and
 * the column adds its own margin inside it. No error details or retry action are taken, so both
 * texts are fixed resources.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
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

@Composable
fun ExpensesErrorContent(paddings: PaddingValues) {
    // Padding is applied in two steps, first the caller's paddings and then 24 dp more, so content
    // starts 24 dp inside the reserved area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddings)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads from the raw resource asynchronously and stays null until ready,
        // and LottieAnimation draws nothing until then.
        val bombComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.anim_error))
        // IterateForever restarts progress at the end, and passing it as a lambda lets frames
        // update without recomposing the column.
        val bombProgress by animateLottieCompositionAsState(composition = bombComposition, iterations = LottieConstants.IterateForever)
        LottieAnimation(
            composition = bombComposition,
            progress = { bombProgress },
            modifier = Modifier.size(150.dp)
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.unexpected_error),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.headlineMedium,
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text =  stringResource(R.string.unexpected_screen_error_description),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium,
        )
    }
}
