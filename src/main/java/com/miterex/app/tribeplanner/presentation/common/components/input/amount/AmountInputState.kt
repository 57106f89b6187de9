/*
 * Holds an amount field's raw text and error message as Compose state. onChange normalizes each
 * edit before storing it, and inputAmount parses the stored text. hasChanged compares the text
 * with the starting value.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.amount

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class AmountInputState(private val initial: String? = null) {
    var input by mutableStateOf<String?>(initial)
        private set
    var error by mutableStateOf<String?>(null)
        private set
    val isError by derivedStateOf { error != null }
    /**
     * Null text or text that does not parse gives 0.0. For example, input "," becomes "." in
     * onChange and parses to 0.0.
     */
    val inputAmount by derivedStateOf { input?.toDoubleOrNull() ?: 0.0 }
    val isNotBlank get() = !input.isNullOrBlank()

    fun error(message: String?) {
        error = message
    }

    // Strips spaces and signs, uses '.' as decimal separator, drops leading zeros and keeps at most two decimals
    fun onChange(amount: String) {
        var amt = amount.replace(" ", "").replace("-", "").replace(",", ".")
        if (amt.contains(".")) {
            // Only the first two parts are kept, so "007,456" becomes "7.45", and "1.2.3" becomes
            // "1.2".
            amt = amt.split(".").let { list ->
                val int = list[0].let { if (it.length > 1) it.trimStart('0') else it }
                val decimals = list[1].take(2)
                "$int.$decimals"
            }
        } else if (amt.length > 1) {
            // A lone "0" passes the length check unchanged, while "0012" becomes "12".
            amt = amt.trimStart('0')
        }
        input = amt
    }

    fun clear() {
        input = null
    }

    /**
     * After clear, this reports a change unless initial was null.
     */
    fun hasChanged(): Boolean = initial != input
}
