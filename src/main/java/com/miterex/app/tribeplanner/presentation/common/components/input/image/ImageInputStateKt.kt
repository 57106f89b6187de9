/*
 * Keeps one ImageInputState across recompositions. Because remember has no keys, a later different
 * initial is ignored.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberImageInputState(initial: String? = null): ImageInputState = remember { ImageInputState(initial) }
