/*
 * Defines the dark Material 3 palette as module-internal color constants and combines them through
 * darkColorScheme into the public DarkColorScheme value. Most slots take a constant as it is. The
 * three surfaceContainer levels are instead blended when the value is built, by laying onSurface
 * at 5%, 15% or 30% opacity over surface, so a higher level comes out lighter. Changing
 * colorDarkSurface or colorDarkOnSurface therefore also shifts all three containers.
 */
package com.miterex.app.tribeplanner.presentation.common.theme.colors

import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Each literal starts with the byte 0xFF, so every color here is fully opaque. This primary value
 * is reused as surfaceTint and as the light palette's inversePrimary.
 */
internal val colorDarkPrimary = Color(0xFF8DD88C)
internal val colorDarkOnPrimary = Color(0xFF00390D)
internal val colorDarkPrimaryContainer = Color(0xFF005317)
internal val colorDarkOnPrimaryContainer = Color(0xFFA8F5A5)
internal val colorDarkSecondary = Color(0xFFB9CCB4)
internal val colorDarkOnSecondary = Color(0xFF253423)
internal val colorDarkSecondaryContainer = Color(0xFF3B4B39)
internal val colorDarkOnSecondaryContainer = Color(0xFFD5E8CF)
internal val colorDarkTertiary = Color(0xFFA1CED5)
internal val colorDarkOnTertiary = Color(0xFF00363C)
internal val colorDarkTertiaryContainer = Color(0xFF1F4D53)
internal val colorDarkOnTertiaryContainer = Color(0xFFBCEBF1)
internal val colorDarkError = Color(0xFFFFB4AB)
internal val colorDarkErrorContainer = Color(0xFF93000A)
internal val colorDarkOnError = Color(0xFF690005)
internal val colorDarkOnErrorContainer = Color(0xFFFFDAD6)
/**
 * Background and surface share one value, and onBackground matches onSurface, so both pairs render
 * the same.
 */
internal val colorDarkBackground = Color(0xFF1A1C19)
internal val colorDarkOnBackground = Color(0xFFE2E3DD)
/**
 * This is the base layer for the blended surfaceContainer levels. For example, at 15% the red
 * channel becomes 26 + 0.15 × (226 − 26) = 56, which gives roughly 0x383A36 for surfaceContainer.
 */
internal val colorDarkSurface = Color(0xFF1A1C19)
internal val colorDarkOnSurface = Color(0xFFE2E3DD)
internal val colorDarkSurfaceVariant = Color(0xFF424940)
internal val colorDarkOnSurfaceVariant = Color(0xFFC2C9BD)
internal val colorDarkOutline = Color(0xFF8C9388)

/**
 * The inverse pair swaps surface and onSurface, so inverse elements get a light fill with dark
 * content.
 */
internal val colorDarkInverseOnSurface = Color(0xFF1A1C19)
internal val colorDarkInverseSurface = Color(0xFFE2E3DD)
internal val colorDarkInversePrimary = Color(0xFF246C2D)
/**
 * Shadow and warning are not passed to darkColorScheme below, because the Material 3 ColorScheme
 * has no slot for them. They are available only as these internal constants.
 */
internal val colorDarkShadow = Color(0xFF000000)
internal val colorDarkSurfaceTint = Color(0xFF8DD88C)
internal val colorDarkOutlineVariant = Color(0xFF424940)
internal val colorDarkScrim = Color(0xFF000000)
internal val colorDarkWarning = Color(0xFFFFC107) // Yellow warning

/**
 * Set of dark color tokens.
 */
val DarkColorScheme =
    darkColorScheme(
        primary = colorDarkPrimary,
        onPrimary = colorDarkOnPrimary,
        primaryContainer = colorDarkPrimaryContainer,
        onPrimaryContainer = colorDarkOnPrimaryContainer,
        inversePrimary = colorDarkInversePrimary,
        secondary = colorDarkSecondary,
        onSecondary = colorDarkOnSecondary,
        secondaryContainer = colorDarkSecondaryContainer,
        onSecondaryContainer = colorDarkOnSecondaryContainer,
        tertiary = colorDarkTertiary,
        onTertiary = colorDarkOnTertiary,
        tertiaryContainer = colorDarkTertiaryContainer,
        onTertiaryContainer = colorDarkOnTertiaryContainer,
        error = colorDarkError,
        errorContainer = colorDarkErrorContainer,
        onError = colorDarkOnError,
        onErrorContainer = colorDarkOnErrorContainer,
        background = colorDarkBackground,
        onBackground = colorDarkOnBackground,
        surface = colorDarkSurface,
        onSurface = colorDarkOnSurface,
        surfaceVariant = colorDarkSurfaceVariant,
        onSurfaceVariant = colorDarkOnSurfaceVariant,
        surfaceTint = colorDarkSurfaceTint,
        inverseSurface = colorDarkInverseSurface,
        inverseOnSurface = colorDarkInverseOnSurface,
        outline = colorDarkOutline,
        outlineVariant = colorDarkOutlineVariant,
        scrim = colorDarkScrim,
        surfaceContainer = colorDarkOnSurface.copy(alpha = 0.15f).compositeOver(colorDarkSurface),
        surfaceContainerHigh = colorDarkOnSurface.copy(alpha = 0.3f).compositeOver(colorDarkSurface),
        surfaceContainerLow = colorDarkOnSurface.copy(alpha = 0.05f).compositeOver(colorDarkSurface),
    )
