/*
 * Remembers one DateInputState per call site, and later initial values are ignored.
 */
@file:JvmName("DateInputStateKt")

package com.miterex.app.tribeplanner.presentation.common.components.input.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberDateInputState(
    initial: Long? = null
) = remember {
    DateInputState(initial)
}
