/*
 * Holds raw typography numbers with weight defaulting to Normal; toTextStyle turns them into
 * sp-based TextStyle values.
 */
package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontWeight

@Immutable
data class TextStyleParams(
    val fontWeight: FontWeight = FontWeight.Normal,
    val fontSize: Int,
    val lineHeight: Int,
    val letterSpacing: Double
)
