/*
 * Acts as a FlowCollector of amount strings that resets the payment-split state on every emitted
 * value, resetting the picker before emptying the shared assignation map.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.components

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPickerState
import kotlinx.coroutines.flow.FlowCollector

// Clears the split and assignations whenever the amount input changes.
internal class AmountInputCollector(
    private val paymentSplitPickerState: PaymentSplitPickerState,
    private val paymentAssignations: SnapshotStateMap<GroupMember, Double>
) : FlowCollector<String> {

    /**
     * The emitted string is never read, so even an empty or repeated value clears everything.
     */
    override suspend fun emit(input: String) {
        paymentSplitPickerState.reset()
        paymentAssignations.clear()
    }
}
