/*
 * Acts as a cancel callback that passes onCancel whether the current assignations are valid for
 * the members, checked each time it is invoked.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

internal class PaymentSplitCancelAction(
    private val onCancel: (Boolean) -> Unit,
    private val assignations: SnapshotStateMap<GroupMember, Double>,
    private val members: List<GroupMember>
) : () -> Unit {
    override fun invoke() = onCancel(isValid(assignations, members))
}
