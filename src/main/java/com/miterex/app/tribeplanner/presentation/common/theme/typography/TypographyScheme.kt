package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.material3.Typography

/**
 * Both fields have defaults, so TypographyScheme() needs no arguments.
 */
data class TypographyScheme(
    val main: Typography = robotoTypographyScheme,
    val secondary: Typography = truculentaTypographyScheme
)
