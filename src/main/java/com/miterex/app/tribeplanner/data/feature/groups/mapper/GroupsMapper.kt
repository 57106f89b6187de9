/*
 * Converts group data between stored GroupEntity records and domain models in both directions. A
 * creation request becomes an entity with the creator added to its members. An entity list becomes
 * a Group list with pinned groups first. Detail assembly hands expense and event conversion to
 * their own mappers and puts pinned items first. Null entity fields become empty strings or lists
 * on the way to the domain.
 */
package com.miterex.app.tribeplanner.data.feature.groups.mapper

import com.miterex.app.tribeplanner.data.feature.events.entity.EventEntity
import com.miterex.app.tribeplanner.data.feature.events.mapper.EventsMapper
import com.miterex.app.tribeplanner.data.feature.expenses.entity.ExpenseEntity
import com.miterex.app.tribeplanner.data.feature.expenses.mapper.ExpensesMapper
import com.miterex.app.tribeplanner.data.feature.groups.entity.GroupEntity
import com.miterex.app.tribeplanner.data.feature.profile.entity.ProfileEntity
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest

import javax.inject.Inject

class GroupsMapper @Inject constructor(
    private val expensesMapper: ExpensesMapper,
    private val eventsMapper: EventsMapper,
) {

    /**
     * The creating user's uid is appended after the requested members, so it comes last; events
     * and expenses stay null.
     */
    fun map(request: NewGroupRequest, uid: String, id: String, image: String?): GroupEntity {
        return GroupEntity(
            id,
            request.name,
            image,
            request.members.map { it.uid }.plus(uid)
        )
    }

    /**
     * Pinned groups come first, then the rest, each part keeping input order. For example,
     * entities A, B, C with pinned [C] give C (pinned), A, B. An entity with a null id is never
     * pinned.
     */
    fun map(entities: List<GroupEntity>, pinnedGroups: List<String>): List<Group> {
        return entities
            .filter { it.id in pinnedGroups }
            .let { pinned -> pinned.map { map(it, true) } + (entities - pinned.toSet()).map { map(it, false) } }
    }

    fun map(group: Group): GroupEntity {
        return GroupEntity(
            group.id,
            group.name,
            group.imageUrl,
            group.members,
            group.events,
            group.expenses
        )
    }

    fun mapMember(profile: ProfileEntity): GroupMember {
        return GroupMember(
            profile.id.orEmpty(),
            profile.username.orEmpty(),
            profile.imageUrl
        )
    }

    /**
     * Each expense and event is flagged as pinned when its id is in the matching list, then sorted
     * pinned first. Because sortedByDescending is stable, input order is kept within each part.
     */
    fun mapDetails(
        uid: String,
        simple: Group,
        members: List<GroupMember>,
        expenses: List<ExpenseEntity>,
        events: List<EventEntity>,
        pinnedExpenses: List<String>,
        pinnedEvents: List<String>,
        isPinned: Boolean,
    ) =
        GroupDetail(
            simple.id,
            uid,
            simple.name,
            simple.imageUrl,
            members,
            expenses.map { expensesMapper.map(it, simple, it.id in pinnedExpenses) }
                .sortedByDescending { it.isPinned },
            events.map { eventsMapper.map(it, simple, it.id in pinnedEvents) }
                .sortedByDescending { it.isPinned },
            isPinned
        )

    /**
     * filterNotNull drops null elements inside the stored lists, and orEmpty turns absent lists
     * into empty ones.
     */
    private fun map(entity: GroupEntity, isPinned: Boolean): Group {
        return Group(
            entity.id.orEmpty(),
            entity.name.orEmpty(),
            entity.imageUrl,
            entity.members?.filterNotNull().orEmpty(),
            entity.expenses?.filterNotNull().orEmpty(),
            entity.events?.filterNotNull().orEmpty(),
            isPinned
        )
    }
}
