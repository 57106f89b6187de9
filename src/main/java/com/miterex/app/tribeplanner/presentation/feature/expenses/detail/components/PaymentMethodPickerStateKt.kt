package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod

/**
 * Unkeyed remember: initial is read once, and later values are ignored.
 */
@Composable
fun rememberPaymentMethodPickerState(
  initial: PaymentMethod? = null,
) = remember { PaymentMethodPickerState(initial) }
