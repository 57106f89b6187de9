/*
 * Keeps a text field's current value and an optional error message in Compose snapshot state, and
 * remembers the starting text so callers can tell whether the user edited it.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class TextInputState(
    val initial: String
) {
    var input by mutableStateOf(initial)
        private set

    var error by mutableStateOf<String?>(null)
        private set

    /**
     * Derived from error, so readers of isError recompose only when it flips between null and
     * non-null.
     */
    val isError by derivedStateOf {
        error != null
    }

    fun isNotBlank() = input.isNotBlank()

    fun error(message: String?) {
        error = message
    }

    fun onChange(text: String) {
        input = text
    }

    fun clear() {
        onChange("")
    }

    fun hasChanged(): Boolean = input != initial
}

@Composable
fun rememberTextInputState(initial: String = "") = remember {
    TextInputState(
        initial = initial
    )
}
