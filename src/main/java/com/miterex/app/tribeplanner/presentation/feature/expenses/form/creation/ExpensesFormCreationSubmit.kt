/*
 * Collects the current value of every form input state into one NewExpenseFormData and passes it
 * to onCreateExpense. Each state holder is captured once at construction, but its value is read
 * only when invoke runs, so the data matches the form at the moment of submission. The class does
 * no checking or conversion of its own and passes each value through exactly as the state holds
 * it.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.AmountInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.MultiImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentFrequencyPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.NewExpenseFormData
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupMemberPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPickerState

/**
 * A callback that submits the expense form.
 */
internal class ExpensesFormCreationSubmit(
    private val imageState: ImageInputState,
    private val nameState: TextInputState,
    private val groupPickerState: GroupPickerState,
    private val groupMemberPickerState: GroupMemberPickerState,
    private val dateInputState: DateInputState,
    private val amountInputState: AmountInputState,
    private val paymentSplitPickerState: PaymentSplitPickerState,
    private val paymentSplitAssignation: SnapshotStateMap<GroupMember, Double>,
    private val multiImageInputState: MultiImageInputState,
    private val isPeriodicSelectedState: MutableState<Boolean>,
    private val periodicDateInputState: DateInputState,
    private val paymentFrequencyPickerState: PaymentFrequencyPickerState,
    private val onCreateExpense: (NewExpenseFormData) -> Unit
) : () -> Unit {

    /**
     * Every call builds a new data object from whatever the inputs hold at that moment, so a
     * second tap submits again with the latest values.
     */
    override fun invoke() {
        // periodicDate and periodicFrequency are read whatever isPeriodicSelectedState holds, so
        // those fields carry the pickers' current contents even when isPeriodic is false.
        val data = NewExpenseFormData(
            image = imageState.input,
            name = nameState.input,
            group = groupPickerState.selected,
            groupMember = groupMemberPickerState.selected,
            date = dateInputState.selectedDateDays,
            amount = amountInputState.inputAmount,
            paymentSplit = paymentSplitPickerState.selected,
            paymentAssignations = paymentSplitAssignation,
            attachments = multiImageInputState.images,
            isPeriodic = isPeriodicSelectedState.value,
            periodicDate = periodicDateInputState.selectedDateDays,
            periodicFrequency = paymentFrequencyPickerState.selected
        )
        // This method returns Unit and reports nothing back, so handling the outcome of creation
        // is left entirely to onCreateExpense.
        onCreateExpense(data)
    }
}
