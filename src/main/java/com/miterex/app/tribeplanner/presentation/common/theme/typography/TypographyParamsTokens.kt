/*
 * Defines fifteen named sets of text-style values (weight, size, line height and letter spacing),
 * each built once on first read through Kotlin's lazy delegate and then shared by every caller.
 * Sizes run from 57 down to 11, and in every entry the line height is larger than the size. The
 * two typography builders in TypographyScheme read these entries by name.
 */
package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.ui.text.font.FontWeight

/**
 * Because this is an object, each token is one shared instance. Lazy uses its default synchronized
 * mode, so concurrent first reads still produce a single value.
 */
object TypographyParamsTokens {
    /**
     * This is the only entry with negative letter spacing (-0.25). It is written as a Double
     * literal, so it needs no conversion, unlike the float-based entries below.
     */
    val DisplayLarge by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 57,
            lineHeight = 64,
            letterSpacing = -.25
        )
    }

    val DisplayMedium by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 45,
            lineHeight = 52,
            letterSpacing = 0.0
        )
    }

    val DisplaySmall by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 36,
            lineHeight = 44,
            letterSpacing = 0.0
        )
    }

    val HeadlineLarge by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 32,
            lineHeight = 40,
            letterSpacing = 0.0
        )
    }

    val HeadlineMedium by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 28,
            lineHeight = 36,
            letterSpacing = 0.0
        )
    }

    val HeadlineSmall by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 24,
            lineHeight = 32,
            letterSpacing = 0.0
        )
    }

    val TitleLarge by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 22,
            lineHeight = 28,
            letterSpacing = 0.0
        )
    }

    val TitleMedium by lazy {
        TextStyleParams(
            fontWeight = FontWeight.Medium,
            fontSize = 16,
            lineHeight = 24,
            letterSpacing = .15f.toDouble()
        )
    }

    val TitleSmall by lazy {
        TextStyleParams(
            fontWeight = FontWeight.Medium,
            fontSize = 14,
            lineHeight = 20,
            letterSpacing = .1f.toDouble()
        )
    }

    /**
     * This entry holds the same four values as TitleSmall, but each builds its own
     * TextStyleParams, so editing one leaves the other unchanged.
     */
    val LabelLarge by lazy {
        TextStyleParams(
            fontWeight = FontWeight.Medium,
            fontSize = 14,
            lineHeight = 20,
            letterSpacing = .1f.toDouble()
        )
    }

    val LabelMedium by lazy {
        TextStyleParams(
            fontWeight = FontWeight.Medium,
            fontSize = 12,
            lineHeight = 16,
            letterSpacing = .5
        )
    }

    /**
     * Its line height of 16 equals LabelMedium's, even though its size is one smaller (11 against
     * 12).
     */
    val LabelSmall by lazy {
        TextStyleParams(
            fontWeight = FontWeight.Medium,
            fontSize = 11,
            lineHeight = 16,
            letterSpacing = .5
        )
    }

    /**
     * It has the same size and line height as TitleMedium (16 and 24) but uses W400 instead of
     * Medium and spacing .5 instead of about .15.
     */
    val BodyLarge by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 16,
            lineHeight = 24,
            letterSpacing = .5
        )
    }

    val BodyMedium by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 14,
            lineHeight = 20,
            letterSpacing = .25
        )
    }

    val BodySmall by lazy {
        TextStyleParams(
            fontWeight = FontWeight.W400,
            fontSize = 12,
            lineHeight = 16,
            letterSpacing = .4f.toDouble()
        )
    }
}
