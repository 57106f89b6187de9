/*
 * Builds one lazy-list row per group member, showing that member's slider. When a row's callback
 * fires, it writes the slider's percent into the shared assignations map.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SliderState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

internal class PaymentSplitMembersContent(
    private val members: List<GroupMember>,
    private val sliderStates: Map<GroupMember, SliderState>,
    private val amount: Double,
    private val isError: State<Boolean>,
    private val assignations: SnapshotStateMap<GroupMember, Double>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = members.size,
            key = null,
            contentType = { null },
            itemContent = { index ->
                val member = members[index]
                MemberPercentageAssignation(
                    sliderStates[member]!!,
                    member,
                    isError.value,
                    amount,
                    { assignations[member] = sliderStates[member]?.getPercentValue()?.toDouble() ?: 0.0 }
                )
            }
        )
    }
}
