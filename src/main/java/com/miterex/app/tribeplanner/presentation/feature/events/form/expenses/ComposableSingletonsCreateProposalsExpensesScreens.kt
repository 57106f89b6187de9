/*
 * Keeps composable content in single shared fields of one object, so callers reuse the same
 * function instances instead of building new ones. Each of the first eight fields wraps a prebuilt
 * INSTANCE with composableLambdaInstance under its own integer key. Each is then cast to the plain
 * function type that callers invoke. The ninth field is an ordinary composable lambda that lays
 * out the error state inside the padding the caller passes in. No field is reassigned; callers
 * only read and invoke them.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * UNCHECKED_CAST is suppressed because casting the result of composableLambdaInstance to Function2
 * or Function3 cannot be checked by the compiler. The opt-in is required because that factory is
 * marked ComposeCompilerApi.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$CreateProposalsExpensesScreensKt` {
    /**
     * The Function2 shape takes the Composer and an Int of change flags. The false argument
     * creates the lambda untracked, which suits a body that stays fixed for the object's lifetime.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1270067436, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$1`.INSTANCE)
            as Function2<Composer, Int, Unit>
    /**
     * The leading RowScope parameter means this content is invoked as the body of a row-scoped
     * slot, with the scope passed in by the caller.
     */
    internal val `lambda-2`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(2021519188, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$2`.INSTANCE)
            as Function3<RowScope, Composer, Int, Unit>
    internal val `lambda-3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1173222575, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$3`.INSTANCE)
            as Function2<Composer, Int, Unit>
    internal val `lambda-4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1893759131, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$4`.INSTANCE)
            as Function2<Composer, Int, Unit>
    internal val `lambda-5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1987501738, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$5`.INSTANCE)
            as Function2<Composer, Int, Unit>
    /**
     * This field has the same PaddingValues-first shape as the error-state field below, so a
     * caller can pass either one as padded screen content.
     */
    internal val `lambda-6`: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(-352290369, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$6`.INSTANCE)
            as Function3<PaddingValues, Composer, Int, Unit>
    internal val `lambda-7`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1372353196, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$7`.INSTANCE)
            as Function2<Composer, Int, Unit>
    internal val `lambda-8`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2047203563, false, `ComposableSingletons$CreateProposalsExpensesScreensKt$8`.INSTANCE)
            as Function2<Composer, Int, Unit>

    // Error state: looping error animation followed by a headline and an explanatory text
    internal val `lambda-9`: @Composable (PaddingValues) -> Unit = { paddings ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // rememberLottieComposition loads the raw resource asynchronously, so the delegated
            // composition is null until parsing finishes.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_error))
            // Passing Int.MAX_VALUE as iterations keeps the animation repeating for as long as it
            // is shown, and progress stays at its start while the composition is still null.
            val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
            // Supplying progress as a lambda defers reading the animated value to drawing, so each
            // frame does not recompose the surrounding column.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(150.dp),
            )
            // Equal 16.dp gaps separate the animation, the headline and the body. The headline
            // uses headlineMedium and the explanation the smaller titleMedium style.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.unexpected_error),
                color = TribePlannerTheme.colorScheme.onSurface,
                style = TribePlannerTheme.typography.main.headlineMedium,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.event_unexpected_error_text),
                color = TribePlannerTheme.colorScheme.onSurface,
                style = TribePlannerTheme.typography.main.titleMedium,
            )
        }
    }
}
