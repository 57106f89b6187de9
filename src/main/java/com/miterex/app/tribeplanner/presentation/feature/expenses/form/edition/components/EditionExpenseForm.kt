package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.components

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MonetizationOn
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.common.utils.toMillisOrToday
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.AmountInput
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.AmountInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInput
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInput
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.MultiImageInput
import com.miterex.app.tribeplanner.presentation.common.components.input.image.MultiImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentFrequencyPicker
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentFrequencyPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPicker
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitResume
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.ExpensesFormError
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupMemberPicker
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupMemberPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPicker
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPickerState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Everything the user enters lives in the passed-in states and in paymentAssignations, a snapshot
 * map from member to amount, so changes to that map recompose readers such as PaymentSplitResume.
 * The only local state is the flag for the first split callback. Each error parameter is a sealed
 * subtype of ExpensesFormError, and every when below must cover all of its cases plus null because
 * it is used as an expression.
 */
@Composable
fun EditionExpenseForm(
    expense: ExpenseDetail,
    groups: List<Group>,
    members: List<GroupMember>,
    imageState: ImageInputState,
    nameState: TextInputState,
    name: ExpensesFormError.Name?,
    groupPickerState: GroupPickerState,
    group: ExpensesFormError.Group?,
    groupMemberPickerState: GroupMemberPickerState,
    member: ExpensesFormError.GroupMember?,
    dateInputState: DateInputState,
    date: ExpensesFormError.Date?,
    periodicDateInputState: DateInputState,
    periodic: ExpensesFormError.Periodic?,
    amountInputState: AmountInputState,
    amount: ExpensesFormError.Amount?,
    multiImageInputState: MultiImageInputState,
    isPeriodicSelectedState: MutableState<Boolean>,
    isPaymentSplitResumeVisibleState: MutableState<Boolean>,
    paymentSplitPickerState: PaymentSplitPickerState,
    split: ExpensesFormError.Split?,
    paymentFrequencyPickerState: PaymentFrequencyPickerState,
    paymentAssignations: SnapshotStateMap<GroupMember, Double>,
    onShowBottomSheet: (ExpensesFormCreationBottomSheet) -> Unit,
    onGetGroupMembers: (String) -> List<GroupMember>?,
    onOpenFullGallery: (Int, List<Uri>) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps the flag across recompositions, so exactly one split callback is skipped
    // while the form stays in composition; if the form leaves composition and comes back, the flag
    // starts at true again.
    var isFirstSplitPickerAssignation by remember { mutableStateOf(true) }
    // Recomputed on each recomposition from expense. It is also true when the expense has no
    // payments, because all returns true on an empty list.
    val isAllPaymentsInToDo = expense.payments.all { it.state == PaymentState.Todo }

    // Keyed on the error value, so the message is rebuilt only when the error changes. A null
    // error passes null to the state, and strings come from the current Context resources.
    LaunchedEffect(name) {
        nameState.error(
            when (name) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidName ->
                    context.getString(R.string.invalid_expense_name_field_error)
                null -> null
            },
        )
    }

    // Same pattern as the name effect. Group, member, date and periodic errors only have an Empty
    // case besides null.
    LaunchedEffect(group) {
        groupPickerState.error(
            when (group) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                null -> null
            },
        )
    }

    LaunchedEffect(member) {
        groupMemberPickerState.error(
            when (member) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                null -> null
            },
        )
    }

    LaunchedEffect(date) {
        dateInputState.error(
            when (date) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                null -> null
            },
        )
    }

    LaunchedEffect(periodic) {
        periodicDateInputState.error(
            when (periodic) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                null -> null
            },
        )
    }

    // Amount adds a second case, InvalidAmount, with its own message next to the empty-field one.
    LaunchedEffect(amount) {
        amountInputState.error(
            when (amount) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidAmount ->
                    context.getString(R.string.invalid_expense_amount_field_error)
                null -> null
            },
        )
    }

    // InvalidSplit reuses the generic invalid-field string rather than a split-specific one.
    LaunchedEffect(split) {
        paymentSplitPickerState.error(
            when (split) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidSplit -> context.getString(R.string.invalid_field)
                null -> null
            },
        )
    }

    LaunchedEffect(Unit) {
        // drop(1) skips the group the expense is loaded with, so opening the form keeps its split.
        // A real group change puts the expense owner back in the member picker. It also clears the
        // split choice and all assignments, because they refer to the old group's members.
        snapshotFlow { groupPickerState.selected?.id }.drop(1).distinctUntilChanged().collect {
                groupMemberPickerState.onSelect(expense.owner)

                paymentSplitPickerState.reset()
                paymentAssignations.clear()
            }
    }

    // Starts once and reacts only to the amount switching between blank and non-blank after the
    // first value. Editing 50 to 500 triggers nothing, because isNotBlank stays true. Clearing the
    // field and then typing 50 triggers two resets, and each one drops any computed assignments.
    LaunchedEffect(Unit) {
        snapshotFlow { amountInputState.isNotBlank }
            .drop(1)
            .distinctUntilChanged()
            .collect {
                paymentSplitPickerState.reset()
                paymentAssignations.clear()
            }
    }

    // Copies the expense date into the recurring start date on first composition and whenever the
    // expense date changes. The recurring DateInput below is disabled, so in this form the start
    // date only follows the expense date.
    LaunchedEffect(dateInputState.selectedDate) {
        periodicDateInputState.onDateSelected(dateInputState.selectedDate)
    }

    Column {
        ImageInput(
            imageState,
            Modifier
                .size(140.dp)
                .align(Alignment.CenterHorizontally),
            painterResource(R.drawable.expense),
        )

        Spacer(modifier = Modifier.height(16.dp))

        TextInput(nameState, stringResource(R.string.expense_name_field), Icons.Rounded.Receipt)

        Spacer(modifier = Modifier.height(16.dp))

        GroupPicker(
            groupPickerState,
            groups,
            Modifier.fillMaxWidth(),
            stringResource(R.string.event_or_expense_group_field),
            false,
        )

        Spacer(modifier = Modifier.height(16.dp))

        GroupMemberPicker(
            groupMemberPickerState,
            members,
            Modifier.fillMaxWidth(),
            enabled = isAllPaymentsInToDo,
            placeholder = stringResource(R.string.expense_owner_field),
        )

        Spacer(modifier = Modifier.height(16.dp))

        DateInput(
            dateInputState,
            dateInputState.selectedDate.toMillisOrToday(),
            Modifier.fillMaxWidth(),
            stringResource(R.string.expense_date_field),
        )

        Spacer(modifier = Modifier.height(16.dp))

        AmountInput(
            amountInputState,
            stringResource(R.string.expense_amount_field),
            Icons.Rounded.MonetizationOn,
            Modifier.fillMaxWidth(),
            enabled = isAllPaymentsInToDo,
        )

        Spacer(modifier = Modifier.height(16.dp))

        PaymentSplitPicker(
            paymentSplitPickerState,
            Modifier.fillMaxWidth(),
            enabled = amountInputState.isNotBlank && groupPickerState.isNotNull() && isAllPaymentsInToDo,
            stringResource(R.string.expense_split_field),
            onPaymentSplitSelected = {
                // The first call comes from the initial assignation and is ignored
                if (isFirstSplitPickerAssignation) {
                    isFirstSplitPickerAssignation = false
                    return@PaymentSplitPicker
                }

                isPaymentSplitResumeVisibleState.value = false
                paymentAssignations.clear()

                when (paymentSplitPickerState.selected) {
                    // The summary is hidden and the map is cleared before branching, so a new
                    // choice never shows the previous split's amounts. Percentage and Fixed leave
                    // the map empty here and pass control to the caller through onShowBottomSheet.
                    PaymentSplit.Percentage -> {
                        onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByPercentage)
                    }

                    PaymentSplit.Fixed -> {
                        onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByFixed)
                    }

                    PaymentSplit.Equally -> {
                        // The group id defaults to an empty string if no group is selected. A null
                        // member list from onGetGroupMembers skips the assignment entirely, and
                        // the summary is still shown.
                        onGetGroupMembers(groupPickerState.selected?.id.orEmpty())?.forEach {
                            // Each returned member gets the typed amount divided by the size of
                            // the members list given to this form, not the size of the fetched
                            // list. For example, an amount of 90 with three members gives 30 to
                            // each.
                            paymentAssignations[it] = amountInputState.inputAmount / members.size
                        }

                        // Only the equal split makes the summary visible here, since its amounts
                        // are already filled in.
                        isPaymentSplitResumeVisibleState.value = true
                    }

                    // No split is selected, so the map stays cleared and the summary stays hidden.
                    null -> {}
                }
            },
        )

        // Visibility comes from the passed-in MutableState, so whoever holds it can also show or
        // hide the summary. Fades use the default duration, while the height change takes 500 ms.
        AnimatedVisibility(
            isPaymentSplitResumeVisibleState.value,
            enter = fadeIn() + expandVertically(animationSpec = tween(500)),
            exit = fadeOut() + shrinkVertically(animationSpec = tween(500)),
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))

                PaymentSplitResume(
                    paymentSplitPickerState.selected,
                    paymentAssignations,
                    modifier = Modifier.fillMaxWidth(),
                    editable = isAllPaymentsInToDo,
                ) {
                    // When PaymentSplitResume invokes this lambda, the sheet for the current split
                    // reopens so its amounts can be edited. An equal split has no sheet, and null
                    // does nothing.
                    when (paymentSplitPickerState.selected) {
                        PaymentSplit.Percentage -> {
                            onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByPercentage)
                        }

                        PaymentSplit.Fixed -> {
                            onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByFixed)
                        }

                        PaymentSplit.Equally, null -> {}
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // onOpenFullGallery is forwarded unchanged and receives an index and the list of image
        // URIs.
        MultiImageInput(
            multiImageInputState,
            Modifier.fillMaxWidth(),
            stringResource(R.string.expense_attach_images),
            onOpenFullGallery,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.recurring_expense))

            Spacer(Modifier.weight(1f))

            // The switch is disabled, so the user cannot toggle it. isPeriodicSelectedState
            // therefore keeps whatever value the caller put in it, and the lambda would only
            // mirror the new checked value.
            Switch(checked = isPeriodicSelectedState.value, onCheckedChange = {
                isPeriodicSelectedState.value = it
            }, enabled = false)
        }

        // Unlike the summary, both the fades and the height change here run over 500 ms, so
        // content and size animate together.
        AnimatedVisibility(
            isPeriodicSelectedState.value,
            enter = fadeIn(animationSpec = tween(500)) + expandVertically(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500)) + shrinkVertically(animationSpec = tween(500)),
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))

                // Shown read-only. Its value is driven by the effect that copies the expense date.
                DateInput(
                    periodicDateInputState,
                    periodicDateInputState.selectedDate.toMillisOrToday(),
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.recurring_expense_initial_date_field),
                    enabled = false,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The frequency picker exists only inside the recurring section, so it is composed
                // only while isPeriodicSelectedState is true.
                PaymentFrequencyPicker(paymentFrequencyPickerState, Modifier.fillMaxWidth())
            }
        }
    }
}
