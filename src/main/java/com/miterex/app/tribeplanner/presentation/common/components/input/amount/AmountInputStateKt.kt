/*
 * Keeps one AmountInputState across recompositions, and initial is read only on first composition.
 */
@file:JvmName("AmountInputStateKt")

package com.miterex.app.tribeplanner.presentation.common.components.input.amount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberAmountInputState(
    initial: String? = null
) = remember {
    AmountInputState(initial)
}
