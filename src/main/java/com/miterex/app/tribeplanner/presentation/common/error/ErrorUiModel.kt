/*
 * Carries the icon and already-resolved texts that ErrorUiMapper builds for one error.
 */
package com.miterex.app.tribeplanner.presentation.common.error

import androidx.compose.ui.graphics.vector.ImageVector

data class ErrorUiModel(
    val icon: ImageVector,
    val title: String,
    val description: String,
    val button: String,
)
