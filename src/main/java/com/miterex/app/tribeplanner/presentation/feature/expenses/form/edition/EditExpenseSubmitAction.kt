/*
 * Builds the submit callback for the expense edit form. The returned lambda reads every input
 * state it was given and packs the values into one EditExpenseFormData. It then passes that data
 * to onEditExpense together with the expense held by the Idle UI state. None of the inputs are
 * read during composition, so the form data reflects the inputs at the moment the lambda runs.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.AmountInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.MultiImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentFrequencyPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.EditExpenseFormData
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupMemberPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPickerState

/**
 * Periodic date and frequency are packed even when isPeriodicSelectedState is false, so the
 * consumer of onEditExpense must check isPeriodic before using them. The expense passed first
 * comes from the uiState captured when this composable ran, so a lambda built earlier keeps
 * referring to that expense. Because the signature requires ExpensesFormEditionUiState.Idle, the
 * callback can only be built from the Idle state, which carries userExpense.
 */
@Composable
private fun EditExpenseSubmitAction(
  imageState: ImageInputState,
  nameState: TextInputState,
  groupPickerState: GroupPickerState,
  groupMemberPickerState: GroupMemberPickerState,
  dateInputState: DateInputState,
  amountInputState: AmountInputState,
  paymentSplitPickerState: PaymentSplitPickerState,
  paymentSplitAssignation: SnapshotStateMap<GroupMember, Double>,
  multiImageInputState: MultiImageInputState,
  isPeriodicSelectedState: MutableState<Boolean>,
  periodicDateInputState: DateInputState,
  paymentFrequencyPickerState: PaymentFrequencyPickerState,
  onEditExpense: (ExpenseDetail, EditExpenseFormData) -> Unit,
  uiState: ExpensesFormEditionUiState.Idle,
): () -> Unit = {
  val data =
    EditExpenseFormData(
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
      periodicFrequency = paymentFrequencyPickerState.selected,
    )
  onEditExpense(uiState.userExpense.expense, data)
}
