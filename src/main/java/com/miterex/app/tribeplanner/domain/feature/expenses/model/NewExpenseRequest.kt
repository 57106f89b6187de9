/*
 * Holds the input for creating an expense in a group, as a sealed type with two cases: a one-off
 * expense and a recurring one. Each case overrides the same nine fields and passes them to the
 * base constructor, so callers can read them from NewExpenseRequest without checking which case
 * they hold.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

/**
 * Being sealed, a `when` over this type is exhaustive with only Single and Periodic, so adding a
 * case makes such expressions fail to compile until they handle it.
 */
sealed class NewExpenseRequest(
    open val image: Uri?,
    open val name: String,
    open val date: Long,
    open val group: Group,
    open val amount: Double,
    open val paymentSplit: PaymentSplit,
    open val paymentAssignations: Map<GroupMember, Double>,
    open val attachments: List<Uri>,
    open val owner: GroupMember,
) {

    /**
     * As a data class, its equality and copy use all nine overridden fields.
     */
    data class Single(
        override val image: Uri?,
        override val name: String,
        override val date: Long,
        override val group: Group,
        override val amount: Double,
        override val paymentSplit: PaymentSplit,
        override val paymentAssignations: Map<GroupMember, Double>,
        override val attachments: List<Uri>,
        override val owner: GroupMember
    ) : NewExpenseRequest(
        image,
        name,
        date,
        group,
        amount,
        paymentSplit,
        paymentAssignations,
        attachments,
        owner
    )

    /**
     * frequency and periodicDate exist only here, so code must narrow to Periodic to read them;
     * being constructor properties, they also count in equals and copy.
     */
    data class Periodic(
        override val image: Uri?,
        override val name: String,
        override val date: Long,
        override val group: Group,
        override val amount: Double,
        override val paymentSplit: PaymentSplit,
        override val paymentAssignations: Map<GroupMember, Double>,
        override val attachments: List<Uri>,
        override val owner: GroupMember,
        val frequency: PaymentFrequency,
        val periodicDate: Long
    ) : NewExpenseRequest(
        image,
        name,
        date,
        group,
        amount,
        paymentSplit,
        paymentAssignations,
        attachments,
        owner
    )

}
