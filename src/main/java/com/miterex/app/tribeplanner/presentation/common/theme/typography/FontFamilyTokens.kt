/*
 * Builds two font families on demand, each registering one bundled font resource under six weights
 * from Thin to Bold. Every entry comes from fontOptionLocalOf, so each shares the optional-local
 * loading strategy.
 */
package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.miterex.app.tribeplanner.presentation.R

@OptIn(ExperimentalTextApi::class)
object FontFamilyTokens {
    /**
     * The lazy delegate builds the FontFamily on first read and reuses that instance afterwards.
     * Normal weight comes from fontOptionLocalOf's default.
     */
    val RobotoCondensed by lazy {
        FontFamily(
            fontOptionLocalOf(R.font.roboto_condensed, FontWeight.Bold),
            fontOptionLocalOf(R.font.roboto_condensed, FontWeight.SemiBold),
            fontOptionLocalOf(R.font.roboto_condensed, FontWeight.Medium),
            fontOptionLocalOf(R.font.roboto_condensed),
            fontOptionLocalOf(R.font.roboto_condensed, FontWeight.Light),
            fontOptionLocalOf(R.font.roboto_condensed, FontWeight.Thin)
        )
    }
    val Truculenta by lazy {
        FontFamily(
            fontOptionLocalOf(R.font.truculenta, FontWeight.Bold),
            fontOptionLocalOf(R.font.truculenta, FontWeight.SemiBold),
            fontOptionLocalOf(R.font.truculenta, FontWeight.Medium),
            fontOptionLocalOf(R.font.truculenta),
            fontOptionLocalOf(R.font.truculenta, FontWeight.Light),
            fontOptionLocalOf(R.font.truculenta, FontWeight.Thin)
        )
    }
}
