package com.miterex.app.tribeplanner.presentation.common.components.input.amount

import androidx.compose.ui.text.input.OffsetMapping

internal class CurrencyOffsetMapping(
    private val originalText: String,
    formattedText: String
) : OffsetMapping {

    // The decimal comma stands for the typed point; grouping points, spaces and the currency sign
    // are added by the format.
    private val indexesOfAddedChars = formattedText.indices.filter {
        !formattedText[it].isDigit() && formattedText[it] != ','
    }

    private val indexesOfNumberChars = formattedText.indices - indexesOfAddedChars.toSet()

    private val formattedLength = formattedText.length

    /**
     * Raw offsets are mapped to the position just after the matching character in the formatted text.
     */
    override fun originalToTransformed(offset: Int): Int = when {
        offset <= 0 -> indexesOfNumberChars.firstOrNull() ?: 0
        offset > indexesOfNumberChars.size -> formattedLength
        else -> indexesOfNumberChars[offset - 1] + 1
    }

    override fun transformedToOriginal(offset: Int): Int {
        val addedCharsPreceding = indexesOfAddedChars.takeWhile { it < offset }.size
        // Every preceding added character is subtracted. The result is capped
        // at the original length so the cursor stays inside the raw text.
        return (offset - addedCharsPreceding).coerceAtMost(originalText.length)
    }
}
