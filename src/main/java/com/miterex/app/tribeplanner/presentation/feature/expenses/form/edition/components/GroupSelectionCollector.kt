/*
 * Collects the selected group, possibly null, and on each emission wipes the chosen member, the
 * split choice and the per-member amounts.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.components

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupMemberPickerState
import kotlinx.coroutines.flow.FlowCollector

// Clears the member, split and assignations whenever the selected group changes.
internal class GroupSelectionCollector(
    private val groupMemberPickerState: GroupMemberPickerState,
    private val paymentSplitPickerState: PaymentSplitPickerState,
    private val paymentAssignations: SnapshotStateMap<GroupMember, Double>
) : FlowCollector<Group?> {

    /**
     * The group value is never read, so a null selection resets the same way as choosing another
     * group.
     */
    override suspend fun emit(group: Group?) {
        groupMemberPickerState.reset()
        paymentSplitPickerState.reset()
        paymentAssignations.clear()
    }
}
