/*
 * Defines the light Material 3 palette as module-internal constants and combines them through
 * lightColorScheme into the public LightColorScheme value. It matches the dark palette slot for
 * slot, and some values cross over: the light primary is the dark inversePrimary, and the other
 * way round. The surfaceContainer levels are not listed but derived, by compositing the dark
 * onSurface color over the near-white surface, so higher levels come out darker here.
 */
package com.miterex.app.tribeplanner.presentation.common.theme.colors

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * This value is also passed as surfaceTint, so tinted surfaces use the same green as primary.
 */
internal val colorLightPrimary = Color(0xFF246C2D)
internal val colorLightOnPrimary = Color(0xFFFFFFFF)
internal val colorLightPrimaryContainer = Color(0xFFA8F5A5)
internal val colorLightOnPrimaryContainer = Color(0xFF002105)
internal val colorLightSecondary = Color(0xFF52634F)
internal val colorLightOnSecondary = Color(0xFFFFFFFF)
internal val colorLightSecondaryContainer = Color(0xFFD5E8CF)
internal val colorLightOnSecondaryContainer = Color(0xFF101F10)
internal val colorLightTertiary = Color(0xFF39656B)
internal val colorLightOnTertiary = Color(0xFFFFFFFF)
internal val colorLightTertiaryContainer = Color(0xFFBCEBF1)
internal val colorLightOnTertiaryContainer = Color(0xFF001F23)
internal val colorLightError = Color(0xFFBA1A1A)
internal val colorLightErrorContainer = Color(0xFFFFDAD6)
internal val colorLightOnError = Color(0xFFFFFFFF)
internal val colorLightOnErrorContainer = Color(0xFF410002)
/**
 * Background and surface share one off-white value, and their on-colors are also equal.
 */
internal val colorLightBackground = Color(0xFFFCFDF6)
internal val colorLightOnBackground = Color(0xFF1A1C19)
/**
 * As an example for surfaceContainerHigh, 30% of onSurface over this surface gives red 252 + 0.3 ×
 * (26 − 252) ≈ 184, green ≈ 186 and blue ≈ 180, a mid grey-green. The 5% Low level stays close to
 * the surface itself.
 */
internal val colorLightSurface = Color(0xFFFCFDF6)
internal val colorLightOnSurface = Color(0xFF1A1C19)
internal val colorLightSurfaceVariant = Color(0xFFDEE5D9)
internal val colorLightOnSurfaceVariant = Color(0xFF424940)
internal val colorLightOutline = Color(0xFF72796F)

/**
 * The inverse colors flip to a dark fill with light content, which contrasts with the light
 * surface.
 */
internal val colorLightInverseOnSurface = Color(0xFFF0F1EB)
internal val colorLightInverseSurface = Color(0xFF2F312D)
internal val colorLightInversePrimary = Color(0xFF8DD88C)
/**
 * Shadow and the orange warning are not arguments of lightColorScheme below, because ColorScheme
 * has no such slots. The warning here is orange, while the dark palette's warning is yellow.
 */
internal val colorLightShadow = Color(0xFF000000)
internal val colorLightSurfaceTint = Color(0xFF246C2D)
internal val colorLightOutlineVariant = Color(0xFFC2C9BD)
internal val colorLightScrim = Color(0xFF000000)
internal val colorLightWarning = Color(0xFFCF7C00) // Orange warning

/**
 * Set of light color tokens.
 */
val LightColorScheme =
    lightColorScheme(
        primary = colorLightPrimary,
        onPrimary = colorLightOnPrimary,
        primaryContainer = colorLightPrimaryContainer,
        onPrimaryContainer = colorLightOnPrimaryContainer,
        inversePrimary = colorLightInversePrimary,
        secondary = colorLightSecondary,
        onSecondary = colorLightOnSecondary,
        secondaryContainer = colorLightSecondaryContainer,
        onSecondaryContainer = colorLightOnSecondaryContainer,
        tertiary = colorLightTertiary,
        onTertiary = colorLightOnTertiary,
        tertiaryContainer = colorLightTertiaryContainer,
        onTertiaryContainer = colorLightOnTertiaryContainer,
        error = colorLightError,
        errorContainer = colorLightErrorContainer,
        onError = colorLightOnError,
        onErrorContainer = colorLightOnErrorContainer,
        background = colorLightBackground,
        onBackground = colorLightOnBackground,
        surface = colorLightSurface,
        onSurface = colorLightOnSurface,
        surfaceVariant = colorLightSurfaceVariant,
        onSurfaceVariant = colorLightOnSurfaceVariant,
        surfaceTint = colorLightSurfaceTint,
        inverseSurface = colorLightInverseSurface,
        inverseOnSurface = colorLightInverseOnSurface,
        outline = colorLightOutline,
        outlineVariant = colorLightOutlineVariant,
        scrim = colorLightScrim,
        surfaceContainer = colorLightOnSurface.copy(alpha = 0.15f).compositeOver(colorLightSurface),
        surfaceContainerHigh = colorLightOnSurface.copy(alpha = 0.3f).compositeOver(colorLightSurface),
        surfaceContainerLow = colorLightOnSurface.copy(alpha = 0.05f).compositeOver(colorLightSurface),
    )
