package com.miterex.app.tribeplanner.presentation.common.components.input.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Built once per composition; later changes to list are ignored.
 */
@Composable
fun rememberMultiImageInputState(
    list: List<String> = emptyList(),
) = remember { MultiImageInputState(list) }
