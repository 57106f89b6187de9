/*
 * Maps cursor offsets one-to-one from the original to the transformed text, and clamps offsets
 * mapped back to the original text's length.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

import kotlin.ranges.coerceAtMost

internal class MemberPercentageOffsetMapping(private val text: AnnotatedString) : OffsetMapping {
    override fun originalToTransformed(offset: Int) = offset
    override fun transformedToOriginal(offset: Int) = offset.coerceAtMost(text.length)
}
