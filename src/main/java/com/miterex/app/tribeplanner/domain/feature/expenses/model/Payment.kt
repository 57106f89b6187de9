/*
 * One payment between two parties named by strings, with state and optional method.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

data class Payment(
    val payer: String,
    val receiver: String,
    val amount: Double,
    val state: PaymentState,
    val percentage: Double,
    val method: PaymentMethod?,
)
