/*
 * Tracks the chosen payment split and a validation message as Compose state for a picker.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit

class PaymentSplitPickerState(private val initial: PaymentSplit? = null) {
    var selected by mutableStateOf(initial)
        private set

    var error by mutableStateOf<String?>(null)
        private set

    val isError by derivedStateOf { error != null }

    fun isNotNull() = selected != null

    fun onSelect(split: PaymentSplit) {
        selected = split
    }

    fun error(message: String?) {
        error = message
    }

    /**
     * onSelect takes only a non-null split, so this is the only way back to no selection, which
     * makes isNotNull false.
     */
    fun reset() {
        selected = null
    }

    fun hasChanged() = selected != initial
}

/**
 * remember has no keys, so a later split argument never replaces the first one.
 */
@Composable
fun rememberPaymentSplitPickerState(split: PaymentSplit? = null) = remember { PaymentSplitPickerState(split) }
