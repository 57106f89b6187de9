/*
 * Same fields as Payment, except payer and receiver are GroupMember objects rather than strings;
 * method may be null.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

data class PaymentDetail(
    val payer: GroupMember,
    val receiver: GroupMember,
    val amount: Double,
    val state: PaymentState,
    val percentage: Double,
    val method: PaymentMethod?,
)
