/*
 * Carries the expense, held as a String, together with the group detail and the paying member as
 * one parameter object.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

data class ValidatePaymentRequest(
	val expense: String,
	val group: GroupDetail,
	val payer: GroupMember
)
