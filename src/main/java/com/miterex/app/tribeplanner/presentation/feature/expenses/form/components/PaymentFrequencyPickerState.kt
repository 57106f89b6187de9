/*
 * Keeps the picked payment frequency and an error message in Compose state, so composables that
 * read them recompose when either changes.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency

class PaymentFrequencyPickerState(private val initial: PaymentFrequency? = null) {
    var selected by mutableStateOf(initial)
        private set

    var error by mutableStateOf<String?>(null)
        private set

    val isError by derivedStateOf { error != null }

    fun isNotNull() = selected != null

    fun onSelect(frequency: PaymentFrequency?) {
        selected = frequency
    }

    fun error(message: String?) {
        error = message
    }

    /**
     * Compares with the constructor value, so picking the initial frequency again counts as
     * unchanged.
     */
    fun hasChanged() = selected != initial
}

/**
 * Only the first composition's argument is used, because remember has no keys and ignores later
 * values.
 */
@Composable
fun rememberPaymentFrequencyPickerState(frequency: PaymentFrequency? = null) =
    remember { PaymentFrequencyPickerState(frequency) }
