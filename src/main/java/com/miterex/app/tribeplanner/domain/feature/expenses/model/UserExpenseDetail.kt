/*
 * Pairs a group member with an expense detail; equality compares both values.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

data class UserExpenseDetail(
    val user: GroupMember,
    val expense: ExpenseDetail
)
