/*
 * Holds one expense record as plain data, with its payment breakdown nested as a list of
 * PaymentLineEntity values.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.entity

/**
 * Every property has a default (null, except archived, which is false), so Kotlin also emits a
 * no-argument constructor on the JVM.
 */
data class ExpenseEntity(
    val id: String? = null,
    val name: String? = null,
    val date: Long? = null,
    val amount: Double? = null,
    val imageUrl: String? = null,
    val attachments: List<String>? = null,
    val archived: Boolean = false,
    val paymentSplit: Int? = null,
    val paymentLines: List<PaymentLineEntity>? = null,
    val periodicPaymentDate: Long? = null,
    val periodicFrequency: Int? = null,
    val group: String? = null,
    val owner: String? = null,
    val nextUpdateDate: Long? = null
)
