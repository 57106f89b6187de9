package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight

/**
 * Built once on first read rather than at file load. Kotlin's default lazy is synchronized, so
 * concurrent first reads share one Typography instance. Only displayLarge and displayMedium are
 * forced to Light; every other slot keeps whatever weight toTextStyle applies by default.
 */
val TruculentaTypographyScheme by lazy {
	Typography(
		displayLarge = TypographyParamsTokens.displayLarge.toTextStyle(
			FontFamilyTokens.truculenta,
			fontWeight = FontWeight.Light
		),
		displayMedium = TypographyParamsTokens.displayMedium.toTextStyle(
			FontFamilyTokens.truculenta,
			fontWeight = FontWeight.Light
		),
		displaySmall = TypographyParamsTokens.displaySmall.toTextStyle(FontFamilyTokens.truculenta),
		headlineLarge = TypographyParamsTokens.headlineLarge.toTextStyle(FontFamilyTokens.truculenta),
		headlineMedium = TypographyParamsTokens.headlineMedium.toTextStyle(FontFamilyTokens.truculenta),
		headlineSmall = TypographyParamsTokens.headlineSmall.toTextStyle(FontFamilyTokens.truculenta),
		titleLarge = TypographyParamsTokens.titleLarge.toTextStyle(FontFamilyTokens.truculenta),
		titleMedium = TypographyParamsTokens.titleMedium.toTextStyle(FontFamilyTokens.truculenta),
		titleSmall = TypographyParamsTokens.titleSmall.toTextStyle(FontFamilyTokens.truculenta),
		bodyLarge = TypographyParamsTokens.bodyLarge.toTextStyle(FontFamilyTokens.truculenta),
		bodyMedium = TypographyParamsTokens.bodyMedium.toTextStyle(FontFamilyTokens.truculenta),
		bodySmall = TypographyParamsTokens.bodySmall.toTextStyle(FontFamilyTokens.truculenta),
		labelLarge = TypographyParamsTokens.labelLarge.toTextStyle(FontFamilyTokens.truculenta),
		labelMedium = TypographyParamsTokens.labelMedium.toTextStyle(FontFamilyTokens.truculenta),
		labelSmall = TypographyParamsTokens.labelSmall.toTextStyle(FontFamilyTokens.truculenta),
	)
}

/**
 * Mirrors TruculentaTypographyScheme slot for slot, with only the font family swapped. Edit both
 * together so that switching schemes changes the typeface but never the sizes or weights.
 */
val RobotoTypographyScheme by lazy {
	Typography(
		displayLarge = TypographyParamsTokens.displayLarge.toTextStyle(
			FontFamilyTokens.robotoCondensed,
			fontWeight = FontWeight.Light
		),
		displayMedium = TypographyParamsTokens.displayMedium.toTextStyle(
			FontFamilyTokens.robotoCondensed,
			fontWeight = FontWeight.Light
		),
		displaySmall = TypographyParamsTokens.displaySmall.toTextStyle(FontFamilyTokens.robotoCondensed),
		headlineLarge = TypographyParamsTokens.headlineLarge.toTextStyle(FontFamilyTokens.robotoCondensed),
		headlineMedium = TypographyParamsTokens.headlineMedium.toTextStyle(FontFamilyTokens.robotoCondensed),
		headlineSmall = TypographyParamsTokens.headlineSmall.toTextStyle(FontFamilyTokens.robotoCondensed),
		titleLarge = TypographyParamsTokens.titleLarge.toTextStyle(FontFamilyTokens.robotoCondensed),
		titleMedium = TypographyParamsTokens.titleMedium.toTextStyle(FontFamilyTokens.robotoCondensed),
		titleSmall = TypographyParamsTokens.titleSmall.toTextStyle(FontFamilyTokens.robotoCondensed),
		bodyLarge = TypographyParamsTokens.bodyLarge.toTextStyle(FontFamilyTokens.robotoCondensed),
		bodyMedium = TypographyParamsTokens.bodyMedium.toTextStyle(FontFamilyTokens.robotoCondensed),
		bodySmall = TypographyParamsTokens.bodySmall.toTextStyle(FontFamilyTokens.robotoCondensed),
		labelLarge = TypographyParamsTokens.labelLarge.toTextStyle(FontFamilyTokens.robotoCondensed),
		labelMedium = TypographyParamsTokens.labelMedium.toTextStyle(FontFamilyTokens.robotoCondensed),
		labelSmall = TypographyParamsTokens.labelSmall.toTextStyle(FontFamilyTokens.robotoCondensed),
	)
}
