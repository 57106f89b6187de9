/*
 * Turns a domain GroupDetail into the GroupDetailUiModel for the group detail screen. Id, name,
 * image and members are copied as they are. The expense and event lists go through their own list
 * mappers.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.mapper

import com.miterex.app.tribeplanner.domain.feature.events.model.UserEvents
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenses
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.presentation.feature.events.list.mapper.EventsUiMapper
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper.ExpensesUiMapper
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailUiModel
import javax.inject.Inject

class GroupDetailUiMapper @Inject constructor(
    private val expensesUiMapper: ExpensesUiMapper,
    private val eventsUiMapper: EventsUiMapper
) {

    /**
     * Each list is first wrapped with group.uid in UserExpenses or UserEvents, because those
     * wrappers are what the delegated mappers take. The uid is a separate field from the group id
     * copied above.
     */
    fun map(
        group: GroupDetail
    ): GroupDetailUiModel = GroupDetailUiModel(
        id = group.id,
        name = group.name,
        imageUrl = group.imageUrl,
        members = group.members,
        expenses = expensesUiMapper.map(
            UserExpenses(
                group.uid,
                group.expenses
            )
        ),
        events = eventsUiMapper.map(
            UserEvents(
                group.uid,
                group.events
            )
        )
    )

}
