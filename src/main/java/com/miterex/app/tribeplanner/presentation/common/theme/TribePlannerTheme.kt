/*
 * Defines the app theme: a light or dark Material color scheme plus a custom typography scheme
 * handed down through a composition local. TribePlannerTheme.colorScheme and typography reflect
 * this theme only when read inside the TribePlannerTheme composable; elsewhere they return the
 * Material and TypographyScheme defaults.
 */
package com.miterex.app.tribeplanner.presentation.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.miterex.app.tribeplanner.presentation.common.theme.colors.DarkColorScheme
import com.miterex.app.tribeplanner.presentation.common.theme.colors.LightColorScheme
import com.miterex.app.tribeplanner.presentation.common.theme.colors.colorDarkWarning
import com.miterex.app.tribeplanner.presentation.common.theme.colors.colorLightWarning
import com.miterex.app.tribeplanner.presentation.common.theme.typography.TypographyScheme

object TribePlannerTheme {

    val colorScheme: ColorScheme
        @Composable
        get() = MaterialTheme.colorScheme

    val typography: TypographyScheme
        @Composable
        get() = LocalTypographyScheme.current
}

/**
 * Outside the theme this yields a fresh default TypographyScheme. Because it is a static local,
 * providing a new value recomposes the whole subtree.
 */
val LocalTypographyScheme = staticCompositionLocalOf { TypographyScheme() }

/**
 * Applies the light or dark color scheme and provides the typography scheme to the content.
 */
@Composable
fun TribePlannerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Not remembered, so a new instance is built each time the theme recomposes. The same instance
    // feeds both the local and Material's typography through main.
    val typography = TypographyScheme()
    CompositionLocalProvider(LocalTypographyScheme provides typography) {
        MaterialTheme(
            colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
            typography = typography.main,
            content = content,
        )
    }
}

/**
 * ColorScheme has no warning slot: the warning colors follow the scheme in use.
 */
val ColorScheme.warning: Color
    get() = if (this === DarkColorScheme) colorDarkWarning else colorLightWarning

/**
 * Blends 15% warning over surface into an opaque color: per channel, 0.15 × warning + 0.85 ×
 * surface.
 */
val ColorScheme.warningContainer: Color
    get() = warning.copy(alpha = 0.15f).compositeOver(surface)

/**
 * Text uses onSurface because the container is 85% surface.
 */
val ColorScheme.onWarningContainer: Color
    get() = onSurface
