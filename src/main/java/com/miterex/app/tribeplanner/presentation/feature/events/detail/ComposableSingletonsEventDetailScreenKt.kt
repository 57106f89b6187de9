/*
 * Holds composable lambdas as shared instances on one object, so callers reuse the same function
 * value instead of allocating a new one on each recomposition. Most fields wrap a separate
 * INSTANCE object through composableLambdaInstance and cast the result to a plain Function2 or
 * Function3, whose trailing Composer and Int parameters the runtime supplies. Two fields are
 * written out directly: a back-arrow icon, and an error layout that stacks a looping animation, a
 * headline and a body text. The error layout applies the parent's insets first and then 24dp more
 * inside them. Every field is built once when the object initialises, and none holds mutable
 * state.
 */
@file:Suppress("MagicNumber", "UndocumentedPublicFunction", "UndocumentedPublicClass", "UNCHECKED_CAST")

package com.miterex.app.tribeplanner.presentation.feature.events.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The backtick name contains a dollar sign and starts in lower case, which the naming lint would
 * reject without this suppression.
 */
@Suppress("LowerCaseClassName")
object `ComposableSingletons$EventDetailScreenKt` {

    /**
     * composableLambdaInstance takes a key, a tracked flag and the body. The first argument is the
     * key the runtime uses to identify this lambda, and false is the tracked flag. The cast of its
     * result is unchecked, which is why the file suppresses UNCHECKED_CAST.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        2091978040,
        false,
        `ComposableSingletons$EventDetailScreenKt$1`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        891165267,
        false,
        `ComposableSingletons$EventDetailScreenKt$5`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    /**
     * Takes PaddingValues ahead of the Composer and Int, the shape of a content slot that receives
     * insets from its parent.
     */
    internal val lambda_3: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(
        -870270562,
        false,
        `ComposableSingletons$EventDetailScreenKt$6`.INSTANCE,
    ) as Function3<PaddingValues, Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        340685993,
        false,
        `ComposableSingletons$EventDetailScreenKt$7`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    /**
     * The content description is resolved with stringResource during composition, so accessibility
     * services read it in the current locale.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

    // Error content: looping animation followed by a title and a description.
    internal val lambda_6: @Composable (PaddingValues) -> Unit = { paddings ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // rememberLottieComposition loads the raw resource asynchronously. Until loading
            // finishes, composition is null and the animation draws nothing.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_error))
            // Int.MAX_VALUE iterations makes the error animation repeat for as long as this
            // content stays on screen.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = Int.MAX_VALUE,
            )
            // Progress is passed as a lambda so the per-frame value is read by the animation
            // itself rather than by this Column, which would otherwise recompose on every frame.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(150.dp),
            )

            // The same 16dp gap separates animation from title here and title from description
            // below.
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.unexpected_error),
                color = TribePlannerTheme.colorScheme.onSurface,
                style = TribePlannerTheme.typography.main.headlineMedium,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // titleMedium sits one step below the headline above. Both texts use onSurface so they
            // contrast with the surface behind the Column.
            Text(
                text = stringResource(R.string.event_unexpected_error_text),
                color = TribePlannerTheme.colorScheme.onSurface,
                style = TribePlannerTheme.typography.main.titleMedium,
            )
        }
    }

    /**
     * Like lambda_1, each remaining field only registers a body object under its own key; what it
     * renders is defined in that object.
     */
    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        2118278729,
        false,
        `ComposableSingletons$EventDetailScreenKt$10`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        493151311,
        false,
        `ComposableSingletons$EventDetailScreenKt$11`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1001339645,
        false,
        `ComposableSingletons$EventDetailScreenKt$12`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1724756311,
        false,
        `ComposableSingletons$EventDetailScreenKt$2`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1408372493,
        false,
        `ComposableSingletons$EventDetailScreenKt$3`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1474986155,
        false,
        `ComposableSingletons$EventDetailScreenKt$4`.INSTANCE,
    ) as Function2<Composer, Int, Unit>
}
