/*
 * Carries an expense string, group detail and payment method; as a plain class, it compares by
 * identity.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail

class RegisterPaymentRequest(
    val expense: String,
    val group: GroupDetail,
    val method: PaymentMethod
)
