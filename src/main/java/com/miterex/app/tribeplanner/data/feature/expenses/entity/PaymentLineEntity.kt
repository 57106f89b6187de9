/*
 * Holds one payment line of an expense; every property defaults to null, so it can be built
 * without arguments.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.entity

data class PaymentLineEntity(
    val payer: String? = null,
    val receiver: String? = null,
    val paymentState: Int? = null,
    val percentage: Double? = null,
    val amount: Double? = null,
    val method: Int? = null
)
