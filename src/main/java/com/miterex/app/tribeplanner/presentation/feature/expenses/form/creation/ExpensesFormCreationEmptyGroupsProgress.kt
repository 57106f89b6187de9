/*
 * Turns a Lottie animation state into a plain () -> Float lambda that reads the animation's
 * progress again on every call.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import com.airbnb.lottie.compose.LottieAnimationState

private class ExpensesFormCreationEmptyGroupsProgress(
    private val animState: LottieAnimationState
) : () -> Float {
    override fun invoke(): Float = animState.value
}
