/*
 * Describes an expense edit as a sealed type with two data variants, Single and Periodic, that
 * share ten fields through open properties of the base class. Each variant overrides every shared
 * field and passes it to the base constructor, so code holding only UpdateExpenseRequest can read
 * all ten, and a when over the type needs just these two branches.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

sealed class UpdateExpenseRequest(
    open val original: ExpenseDetail,
    open val image: Uri?,
    open val name: String,
    open val date: Long,
    open val group: Group,
    open val amount: Double,
    open val paymentSplit: PaymentSplit,
    open val paymentAssignations: Map<GroupMember, Double>,
    open val attachments: List<Uri>,
    open val owner: GroupMember
) {

    /**
     * As a data class, equals, hashCode and copy cover all ten fields.
     */
    data class Single(
        override val original: ExpenseDetail,
        override val image: Uri?,
        override val name: String,
        override val date: Long,
        override val group: Group,
        override val amount: Double,
        override val paymentSplit: PaymentSplit,
        override val paymentAssignations: Map<GroupMember, Double>,
        override val attachments: List<Uri>,
        override val owner: GroupMember
    ) : UpdateExpenseRequest(
        original,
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
     * Adds frequency and periodicDate, which exist only here; code holding the base type reaches
     * them only after a cast or smart cast.
     */
    data class Periodic(
        override val original: ExpenseDetail,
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
        val periodicDate: Long,
    ) : UpdateExpenseRequest(
        original,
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
