/*
 * Keeps a whole number in Compose snapshot state, so readers of input or formatted recompose
 * whenever it changes.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.number

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class NumberInputState(initial: Int = 1) {

    var input by mutableIntStateOf(initial)
        private set

    val formatted: String
        get() = input.toString()

    // Keeps only the digits and limits the value to 1..99, falling back to 1.
    fun onChange(text: String) {
        // For example, "1a2b3" becomes 123 and is cut to 99, while text without digits yields null
        // and so 1.
        input = text.filter(Char::isDigit)
            .toIntOrNull()
            ?.coerceIn(1, 99)
            ?: 1
    }

    fun increase() {
        input++
    }

    fun decrease() {
        input--
    }
}

/**
 * Remembered without keys, so a later initial value is ignored for this state.
 */
@Composable
fun rememberNumberInputState(initial: Int = 1) = remember {
    NumberInputState(initial = initial)
}
