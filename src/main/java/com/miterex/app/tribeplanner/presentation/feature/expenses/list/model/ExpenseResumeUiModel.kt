/*
 * Carries one expense's display values as plain data: formatted strings, visibility and action
 * flags, its group, and a nested payment summary.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class ExpenseResumeUiModel(
    val id: String,
    val name: String,
    val date: String,
    val payment: PaymentResume,
    val imageUrl: String?,
    val isPinned: Boolean,
    val group: Group,
    val isArchived: Boolean,
    val isDeletable: Boolean,
    val isArchivable: Boolean,
) {
    /**
     * Keeps the amount as text beside its numeric Double value, with an ownership flag and one of
     * three states.
     */
    data class PaymentResume(
        val amount: String,
        val amountQuantity: Double,
        val isUserOwner: Boolean,
        val state: AmountState,
        val isAnyPaymentUnverified: Boolean,
    )

    enum class AmountState {
        Ok,
        Error,
        Warning,
    }
}
