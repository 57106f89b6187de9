/*
 * Display data for one group's detail screen. Members stay domain models, while expenses and
 * events arrive as already mapped summaries.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel

data class GroupDetailUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val members: List<GroupMember>,
    val expenses: List<ExpenseResumeUiModel>,
    val events: List<EventResumeUiModel>
) {
    /**
     * Returns true for a group with no expenses, because all holds vacuously on an empty list.
     */
    fun isDeletable(): Boolean = expenses.all { it.isDeletable }
}
