/*
 * Keeps a payment-method picker's selection and error as Compose snapshot state, changed only
 * through onSelect and error, so composables reading them recompose.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod

class PaymentMethodPickerState(
  initial: PaymentMethod? = null,
) {
  var selected: PaymentMethod? by mutableStateOf(initial)
    private set
  var error: String? by mutableStateOf(null)
    private set

  /**
   * error("Required") makes this true, and error(null) makes it false.
   */
  val isError: Boolean by derivedStateOf { error != null }

  fun isNotNull(): Boolean = selected != null

  fun onSelect(method: PaymentMethod) {
    selected = method
  }

  fun error(message: String?) {
    error = message
  }
}

/**
 * remember has no keys, so a later initial value is ignored and the first instance persists across
 * recompositions.
 */
@Composable
fun rememberPaymentMethodPickerState(
  initial: PaymentMethod? = null,
) = remember { PaymentMethodPickerState(initial) }
