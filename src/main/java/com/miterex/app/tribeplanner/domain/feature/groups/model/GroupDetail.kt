/*
 * Full group view that holds member, expense and event objects; simplify() flattens it into a
 * Group.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.model

import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense

data class GroupDetail(
    val id: String,
    val uid: String,
    val name: String,
    val imageUrl: String?,
    val members: List<GroupMember>,
    val expenses: List<Expense>,
    val events: List<Event>,
    val isPinned: Boolean
) {
    // Reduces members, expenses and events to their ids.
    fun simplify() = Group(
        id,
        name,
        imageUrl,
        members.map { it.id },
        expenses.map { it.id },
        events.map { it.id },
        isPinned
    )
}
