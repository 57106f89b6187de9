/*
 * Models a group expense as a sealed hierarchy whose nested variants share one set of properties:
 * a one-off expense and a recurring one with extra scheduling values. Each variant overrides every
 * shared property and passes the same values to the base constructor. Code holding an
 * ExpenseDetail can read the common data without knowing the variant, and can branch on the
 * concrete type when it needs the scheduling fields.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

/**
 * Properties are open so each data class can redeclare them in its own constructor. Reads through
 * the base type then resolve to the subclass overrides.
 */
sealed class ExpenseDetail(
    open val id: String,
    open val name: String,
    open val date: Long,
    open val amount: Double,
    open val imageUrl: String?,
    open val attachments: List<String>,
    open val payments: List<PaymentDetail>,
    open val isArchived: Boolean,
    open val group: GroupDetail,
    open val owner: GroupMember,
    open val paymentSplit: PaymentSplit
) {

    /**
     * Being a data class, its equals, hashCode and copy cover exactly these eleven constructor
     * properties.
     */
    data class Single(
        override val id: String,
        override val name: String,
        override val date: Long,
        override val amount: Double,
        override val imageUrl: String?,
        override val attachments: List<String>,
        override val payments: List<PaymentDetail>,
        override val isArchived: Boolean,
        override val group: GroupDetail,
        override val owner: GroupMember,
        override val paymentSplit: PaymentSplit
    ) : ExpenseDetail(
        id, name, date, amount, imageUrl, attachments, payments, isArchived, group, owner, paymentSplit
    )

    /**
     * Adds frequency, periodicDate and nextUpdateDate. All three take part in equals and copy, so
     * two periodic expenses that differ only in nextUpdateDate compare unequal.
     */
    data class Periodic(
        override val id: String,
        override val name: String,
        override val date: Long,
        override val amount: Double,
        override val imageUrl: String?,
        override val attachments: List<String>,
        override val payments: List<PaymentDetail>,
        override val isArchived: Boolean,
        override val group: GroupDetail,
        override val owner: GroupMember,
        override val paymentSplit: PaymentSplit,
        val frequency: PaymentFrequency,
        val periodicDate: Long,
        val nextUpdateDate: Long
    ) : ExpenseDetail(
        id, name, date, amount, imageUrl, attachments, payments, isArchived, group, owner, paymentSplit
    )
}
