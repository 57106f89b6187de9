package com.miterex.app.tribeplanner.presentation.common.components.input.amount

import androidx.compose.ui.text.input.OffsetMapping

internal class CurrencyOffsetMapping(
    private val originalText: String,
    formattedText: String
) : OffsetMapping {

    private val indexesOfNonDigits = formattedText.indices.filter {
        !formattedText[it].isDigit()
    }

    /**
     * Raw offsets are passed through unchanged.
     */
    override fun originalToTransformed(offset: Int): Int = offset

    override fun transformedToOriginal(offset: Int): Int {
        val nonDigitsPreceding = indexesOfNonDigits.takeWhile { it < offset }.size
        // At most one preceding separator is subtracted, whatever the count. The result is capped
        // at the original length so the cursor stays inside the raw text.
        return (offset - nonDigitsPreceding.coerceAtMost(1)).coerceAtMost(originalText.length)
    }
}
