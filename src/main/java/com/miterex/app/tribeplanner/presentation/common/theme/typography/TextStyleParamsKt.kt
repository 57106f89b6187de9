/*
 * Converts TextStyleParams into a Compose TextStyle, taking a font family and optional overrides.
 */
@file:JvmName("TextStyleParamsKt")

package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Each default reads the receiver, so callers may pass only a family; fontSize 16 with
 * letterSpacing 0.5 yields 16.sp and 0.5.sp.
 */
fun TextStyleParams.toTextStyle(
    family: FontFamily,
    weight: FontWeight = fontWeight,
    size: TextUnit = fontSize.sp,
    height: TextUnit = lineHeight.sp,
    spacing: TextUnit = letterSpacing.sp
) = TextStyle(
    fontSize = size,
    fontWeight = weight,
    fontFamily = family,
    letterSpacing = spacing,
    lineHeight = height
)
