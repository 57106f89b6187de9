/*
 * Models an expense as a sealed hierarchy with two immutable variants, a one-off expense and a
 * recurring one. The base class declares each shared field as open, and each data class variant
 * overrides every one of them in its own constructor and passes the same values up. Callers can
 * therefore read the common fields through Expense and use a when on the subtype to reach the
 * schedule fields that only Periodic carries.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

sealed class Expense(
    open val id: String,
    open val name: String,
    open val date: Long,
    open val amount: Double,
    open val imageUrl: String?,
    open val attachments: List<String>,
    open val paymentSplit: PaymentSplit,
    open val payments: List<Payment>,
    open val isArchived: Boolean,
    open val group: Group,
    open val owner: String,
    open val isPinned: Boolean
) {
    /**
     * Adds nothing to the base fields; as a data class its equals, hashCode and copy cover all
     * twelve constructor values, group included.
     */
    data class Single(
        override val id: String,
        override val name: String,
        override val date: Long,
        override val amount: Double,
        override val imageUrl: String?,
        override val attachments: List<String>,
        override val paymentSplit: PaymentSplit,
        override val payments: List<Payment>,
        override val isArchived: Boolean,
        override val group: Group,
        override val owner: String,
        override val isPinned: Boolean,
    ) : Expense(
        id,
        name,
        date,
        amount,
        imageUrl,
        attachments,
        paymentSplit,
        payments,
        isArchived,
        group,
        owner,
        isPinned
    )


    /**
     * Adds frequency and two Long timestamps after the shared fields; being constructor
     * properties, they take part in equality and copy.
     */
    data class Periodic(
        override val id: String,
        override val name: String,
        override val date: Long,
        override val amount: Double,
        override val imageUrl: String?,
        override val attachments: List<String>,
        override val paymentSplit: PaymentSplit,
        override val payments: List<Payment>,
        override val isArchived: Boolean,
        override val group: Group,
        override val owner: String,
        override val isPinned: Boolean,
        val frequency: PaymentFrequency,
        val periodicDate: Long,
        val nextUpdateDate: Long
    ) : Expense(
        id, name, date, amount, imageUrl, attachments, paymentSplit, payments, isArchived, group, owner, isPinned
    )
}
