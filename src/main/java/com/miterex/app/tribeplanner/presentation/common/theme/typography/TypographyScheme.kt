/*
 * Builds two Material 3 Typography sets from the shared tokens, one on the Truculenta family and
 * one on RobotoCondensed, and bundles them as the main and secondary slots of TypographyScheme.
 * Each set maps all fifteen roles one-to-one to the token of the same name. In each set, only the
 * two largest display roles pass an extra weight argument. Both sets are created lazily, so the
 * first default-constructed TypographyScheme triggers both builds.
 */
package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight

/**
 * Both defaults read the lazy vals below, so creating a TypographyScheme with no arguments forces
 * both typographies to be built.
 */
data class TypographyScheme(
    val main: Typography = RobotoTypographyScheme,
    val secondary: Typography = TruculentaTypographyScheme
)

/**
 * Each role reads its token during the first build, and the finished Typography is cached. Later
 * reads return that same instance without calling toTextStyle again.
 */
val TruculentaTypographyScheme by lazy {
	/**
	 * displayLarge and displayMedium pass FontWeight.Light as weight while their tokens hold W400.
	 * Every other role passes only the font family.
	 */
	Typography(
		displayLarge = TypographyParamsTokens.DisplayLarge.toTextStyle(
			FontFamilyTokens.Truculenta,
			weight = FontWeight.Light
		),
		displayMedium = TypographyParamsTokens.DisplayMedium.toTextStyle(
			FontFamilyTokens.Truculenta,
			weight = FontWeight.Light
		),
		displaySmall = TypographyParamsTokens.DisplaySmall.toTextStyle(FontFamilyTokens.Truculenta),
		headlineLarge = TypographyParamsTokens.HeadlineLarge.toTextStyle(FontFamilyTokens.Truculenta),
		headlineMedium = TypographyParamsTokens.HeadlineMedium.toTextStyle(FontFamilyTokens.Truculenta),
		headlineSmall = TypographyParamsTokens.HeadlineSmall.toTextStyle(FontFamilyTokens.Truculenta),
		titleLarge = TypographyParamsTokens.TitleLarge.toTextStyle(FontFamilyTokens.Truculenta),
		titleMedium = TypographyParamsTokens.TitleMedium.toTextStyle(FontFamilyTokens.Truculenta),
		titleSmall = TypographyParamsTokens.TitleSmall.toTextStyle(FontFamilyTokens.Truculenta),
		bodyLarge = TypographyParamsTokens.BodyLarge.toTextStyle(FontFamilyTokens.Truculenta),
		bodyMedium = TypographyParamsTokens.BodyMedium.toTextStyle(FontFamilyTokens.Truculenta),
		bodySmall = TypographyParamsTokens.BodySmall.toTextStyle(FontFamilyTokens.Truculenta),
		labelLarge = TypographyParamsTokens.LabelLarge.toTextStyle(FontFamilyTokens.Truculenta),
		labelMedium = TypographyParamsTokens.LabelMedium.toTextStyle(FontFamilyTokens.Truculenta),
		labelSmall = TypographyParamsTokens.LabelSmall.toTextStyle(FontFamilyTokens.Truculenta),
	)
}

/**
 * Mirrors the Truculenta set role for role with FontFamilyTokens.RobotoCondensed. A role listed in
 * one builder but left out of the other falls back to Typography's own default for that role.
 */
val RobotoTypographyScheme by lazy {
	// Named arguments let the roles appear in any order, so listing labels after body here does
	// not change which token fills which role.
	Typography(
		displayLarge = TypographyParamsTokens.DisplayLarge.toTextStyle(
			FontFamilyTokens.RobotoCondensed,
			weight = FontWeight.Light
		),
		displayMedium = TypographyParamsTokens.DisplayMedium.toTextStyle(
			FontFamilyTokens.RobotoCondensed,
			weight = FontWeight.Light
		),
		displaySmall = TypographyParamsTokens.DisplaySmall.toTextStyle(FontFamilyTokens.RobotoCondensed),
		headlineLarge = TypographyParamsTokens.HeadlineLarge.toTextStyle(FontFamilyTokens.RobotoCondensed),
		headlineMedium = TypographyParamsTokens.HeadlineMedium.toTextStyle(FontFamilyTokens.RobotoCondensed),
		headlineSmall = TypographyParamsTokens.HeadlineSmall.toTextStyle(FontFamilyTokens.RobotoCondensed),
		titleLarge = TypographyParamsTokens.TitleLarge.toTextStyle(FontFamilyTokens.RobotoCondensed),
		titleMedium = TypographyParamsTokens.TitleMedium.toTextStyle(FontFamilyTokens.RobotoCondensed),
		titleSmall = TypographyParamsTokens.TitleSmall.toTextStyle(FontFamilyTokens.RobotoCondensed),
		bodyLarge = TypographyParamsTokens.BodyLarge.toTextStyle(FontFamilyTokens.RobotoCondensed),
		bodyMedium = TypographyParamsTokens.BodyMedium.toTextStyle(FontFamilyTokens.RobotoCondensed),
		bodySmall = TypographyParamsTokens.BodySmall.toTextStyle(FontFamilyTokens.RobotoCondensed),
		labelLarge = TypographyParamsTokens.LabelLarge.toTextStyle(FontFamilyTokens.RobotoCondensed),
		labelMedium = TypographyParamsTokens.LabelMedium.toTextStyle(FontFamilyTokens.RobotoCondensed),
		labelSmall = TypographyParamsTokens.LabelSmall.toTextStyle(FontFamilyTokens.RobotoCondensed),
	)
}
