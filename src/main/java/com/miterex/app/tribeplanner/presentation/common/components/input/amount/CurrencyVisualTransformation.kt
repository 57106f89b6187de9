/*
 * Shows the raw amount text as euro-style currency text in a text field. It pairs the formatted
 * string with CurrencyOffsetMapping so cursor positions map between the two. Empty or unparsable
 * text is shown as is.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.amount

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal class CurrencyVisualTransformation(private val currencyCode: String) : VisualTransformation {

    /**
     * The es-ES locale writes the decimal separator as a comma. CurrencyOffsetMapping counts that
     * comma as a typed character.
     */
    private val numberFormatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("es-ES")).apply {
        // Currency.getInstance throws for an unknown ISO 4217 code, so a bad code fails when the
        // object is built.
        currency = Currency.getInstance(currencyCode)
        maximumFractionDigits = 2
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val originalText = text.text.trim()
        if (originalText.isEmpty()) {
            return TransformedText(text, OffsetMapping.Identity)
        }
        // Text that does not parse, such as ".", is shown unformatted with the identity mapping.
        val originalNumber = originalText.toDoubleOrNull() ?: return TransformedText(text, OffsetMapping.Identity)
        val formattedNumber = numberFormatter.format(originalNumber)

        val transformedText = AnnotatedString(formattedNumber)
        // The offsets are built against the trimmed text, not the field's untrimmed value.
        return TransformedText(transformedText, CurrencyOffsetMapping(originalText, formattedNumber))
    }
}
