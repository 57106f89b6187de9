/*
 * Wraps a Lottie animation state as a function that returns its current progress each time it is
 * called.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import com.airbnb.lottie.compose.LottieAnimationState

internal class ErrorAnimationProgress(private val state: LottieAnimationState) : () -> Float {
    override fun invoke() =
        state.progress
}
