/*
 * Holds what a group list row displays, already mapped from domain data. It can reduce itself back
 * to a domain Group that keeps only the ids of members, expenses and events. It also decides from
 * its expenses whether the group may be deleted.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel

data class GroupListDetailUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val members: List<GroupMember>,
    val expenses: List<ExpenseResumeUiModel>,
    val groupBalance: Double,
    val groupBalancePrompt: String,
    val events: List<EventResumeUiModel>,
    val isPinned: Boolean,
    val groupExpensePendingActions: Boolean
) {

    // A group can be deleted only when every one of its expenses can be deleted
    fun isDeletable(): Boolean =
        expenses.isEmpty() || expenses.all { it.isDeletable }

    /**
     * Drops display-only fields such as the balance and prompt. The arguments are positional, so
     * their order must match Group's constructor.
     */
    fun simplify(): Group = Group(
        id,
        name,
        imageUrl,
        members.map { it.id },
        expenses.map { it.id },
        events.map { it.id },
        isPinned
    )
}
