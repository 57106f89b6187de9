/*
 * Holds what an expense detail screen shows (members, payments, group and attachment strings),
 * plus flags derived from them.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

data class ExpenseDetailUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val otherMembers: List<GroupMember>,
    val user: GroupMember,
    val owner: GroupMember,
    val date: String,
    val userPayment: Payment,
    val otherPayments: List<Payment>,
    val amount: Double,
    val group: GroupDetail,
    val attachments: List<String>,
    val numOfQuotas: Int? = null,
    val isArchived: Boolean,
    val isDeletable: Boolean,
    val isArchivable: Boolean,
) {

    data class Payment(
        val payer: GroupMember,
        val receiver: GroupMember,
        val amount: Double,
        val state: PaymentState,
        val prompt: String,
        val method: String,
    )

    enum class PaymentState{
        Ok, Pending, Error
    }

    /**
     * Compares only ids, so two GroupMember values with the same id count as the same person.
     */
    val userIsOwner
        get() = user.id == owner.id

    /**
     * True only for a non-owner whose own payment is in Error; a non-owner with Pending gives
     * false.
     */
    val userOwes
        get() = !userIsOwner && userPayment.state == PaymentState.Error

    val hasAttachments
        get() = attachments.isNotEmpty()

    /**
     * Built once at construction, unlike the getters above, with one Uri per attachment string in
     * the same order.
     */
    val attachmentsUri: List<Uri> = attachments.map { Uri.parse(it) }
}
