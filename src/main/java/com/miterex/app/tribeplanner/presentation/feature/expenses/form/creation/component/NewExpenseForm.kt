/*
 * Builds the form for creating an expense as one column of inputs. Each input is driven by a state
 * object the caller owns and passes in, so the caller reads the entered values and can reset them.
 * Nullable error values from the caller become localized messages, which keyed effects push into
 * the matching state whenever that error changes. Further effects keep dependent fields in step: a
 * new group clears the chosen member, a new group or amount clears the split and its assignations,
 * and the expense date is copied into the recurring start date. Picking a split either fills
 * paymentAssignations at once (Equally) or asks the caller to open a bottom sheet for percentage
 * or fixed shares.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.component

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
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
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

/**
 * Each ExpensesFormError parameter follows the state it belongs to; a null error passes null to
 * that state's error(), while a non-null one passes the matching localized message.
 */
@Composable
fun NewExpenseForm(
    groups: List<Group>,
    members: List<GroupMember>,
    imageState: ImageInputState,
    // TextInputState
    nameState: TextInputState,
    name: ExpensesFormError.Name?,
    groupPickerState: GroupPickerState,
    group: ExpensesFormError.Group?,
    groupMemberPickerState: GroupMemberPickerState,
    member: ExpensesFormError.GroupMember?,
    // DateInputState
    dateInputState: DateInputState,
    date: ExpensesFormError.Date?,
    // DateInputState
    periodicDateInputState: DateInputState,
    periodic: ExpensesFormError.Periodic?,
    // AmountInputState
    amountInputState: AmountInputState,
    amount: ExpensesFormError.Amount?,
    // MultiImageInputState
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
    // The context is captured here because the LaunchedEffect blocks below run as coroutines,
    // where the composable stringResource cannot be called, so they use context.getString instead.
    val context = LocalContext.current

    // Keyed on name, so this reruns only when the error value itself changes. The when is used as
    // an expression, so any new kind of Name error needs its own branch here before the code
    // compiles.
    LaunchedEffect(name) {
        nameState.error(
            when (name) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidName -> context.getString(R.string.invalid_expense_name_field_error)
                null -> null
            },
        )
    }

    // Group, member, date and periodic errors each have only an Empty case, which maps to the
    // shared empty-field message.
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

    // Amount errors separate a missing value from one that fails validation, and each gets its own
    // message.
    LaunchedEffect(amount) {
        amountInputState.error(
            when (amount) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidAmount -> context.getString(R.string.invalid_expense_amount_field_error)
                null -> null
            },
        )
    }

    // InvalidSplit uses the generic invalid-field message rather than a split-specific one.
    LaunchedEffect(split) {
        paymentSplitPickerState.error(
            when (split) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidSplit -> context.getString(R.string.invalid_field)
                null -> null
            },
        )
    }

    // A new group clears the chosen owner, since members come from the selected group.
    // LaunchedEffect also runs on first composition, so reset() is called once when the form
    // appears.
    LaunchedEffect(groupPickerState.selected) {
        groupMemberPickerState.reset()
    }

    // A change to either the group or the typed amount discards the split choice and every
    // computed assignation, since shares were derived from the old total or the old members.
    // Because it is keyed on the raw input, each keystroke in the amount field triggers it, as
    // does the first composition.
    LaunchedEffect(
        groupPickerState.selected,
        amountInputState.input,
    ) {
        paymentSplitPickerState.reset()
        paymentAssignations.clear()
    }

    // Copies the expense date into the recurring start date each time it changes. The recurring
    // DateInput is disabled, so within this form this effect is the only path that sets its value.
    LaunchedEffect(dateInputState.selectedDate) {
        periodicDateInputState.onDateSelected(dateInputState.selectedDate)
    }

    Column {
        ImageInput(
            imageState,
            Modifier.size(140.dp).align(Alignment.CenterHorizontally),
            painterResource(R.drawable.expense),
        )
        Spacer(modifier = Modifier.height(16.dp))
        TextInput(
            state = nameState,
            label = stringResource(R.string.expense_name_field),
            leadingIcon = Icons.Rounded.Receipt,
        )
        Spacer(modifier = Modifier.height(16.dp))
        GroupPicker(
            state = groupPickerState,
            groups = groups,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.event_or_expense_group_field),
        )
        Spacer(modifier = Modifier.height(16.dp))
        GroupMemberPicker(
            state = groupMemberPickerState,
            members = members,
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(R.string.expense_owner_field),
        )
        Spacer(modifier = Modifier.height(16.dp))
        DateInput(
            modifier = Modifier.fillMaxWidth(),
            state = dateInputState,
            label = stringResource(R.string.expense_date_field),
        )
        Spacer(modifier = Modifier.height(16.dp))
        AmountInput(
            modifier = Modifier.fillMaxWidth(),
            state = amountInputState,
            label = stringResource(R.string.expense_amount_field),
            leadingIcon = Icons.Rounded.MonetizationOn,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Splitting needs both a total and a group, so the picker stays disabled until the amount
        // is non-blank and a group is selected.
        PaymentSplitPicker(
            state = paymentSplitPickerState,
            modifier = Modifier.fillMaxWidth(),
            enabled = amountInputState.isNotBlank && groupPickerState.isNotNull(),
            label = stringResource(R.string.expense_split_field),
            onPaymentSplitSelected = {
                isPaymentSplitResumeVisibleState.value = false
                paymentAssignations.clear()
                paymentSplitPickerState.selected?.let { paymentSplit ->
                    when (paymentSplit) {
                        // Hides the summary and clears old assignations before this branch writes
                        // new ones. The group id falls back to an empty string when no group is
                        // selected. Each share is inputAmount divided by the size of the members
                        // parameter and is stored for every member that onGetGroupMembers returns.
                        // For example, 90.0 split across 3 members gives 30.0 each. Because the
                        // division is on Doubles, an empty members list yields Infinity, or NaN
                        // for a zero amount, rather than an exception.
                        PaymentSplit.Equally -> {
                            val groupId = groupPickerState.selected?.id
                            onGetGroupMembers(groupId ?: "")?.let { groupMembers: List<GroupMember> ->
                                val amount = amountInputState.inputAmount / members.size
                                groupMembers.forEach { groupMember ->
                                    paymentAssignations[groupMember] = amount
                                }
                            }
                            // The summary is shown even when onGetGroupMembers returned null, in
                            // which case the assignations map is empty.
                            isPaymentSplitResumeVisibleState.value = true
                        }
                        else -> onShowBottomSheet(
                            when (paymentSplit) {
                                // Percentage and Fixed hand off to the caller's bottom sheet. The
                                // else branch leaves the let block through return@let without
                                // opening a sheet, and the summary stays hidden on this path.
                                PaymentSplit.Percentage -> ExpensesFormCreationBottomSheet.PaymentSplitByPercentage
                                PaymentSplit.Fixed -> ExpensesFormCreationBottomSheet.PaymentSplitByFixed
                                else -> return@let
                            },
                        )
                    }
                }
            },
        )
        // Visibility comes from caller-owned state, so the caller can also show or hide the
        // summary. Only the Equally branch above sets it to true.
        AnimatedVisibility(
            visible = isPaymentSplitResumeVisibleState.value,
            enter = fadeIn() + expandVertically(animationSpec = tween(500)),
            exit = fadeOut() + shrinkVertically(animationSpec = tween(500)),
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                // Reads the same SnapshotStateMap that the split logic writes, so the summary
                // recomposes as entries change.
                PaymentSplitResume(
                    modifier = Modifier.fillMaxWidth(),
                    split = paymentSplitPickerState.selected,
                    assignations = paymentAssignations,
                    onEditAssignations = {
                        when (paymentSplitPickerState.selected) {
                            PaymentSplit.Percentage -> onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByPercentage)
                            PaymentSplit.Fixed -> onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByFixed)
                            else -> Unit
                        }
                    },
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The gallery callback is passed straight through, so the caller decides how the
        // full-screen view opens.
        MultiImageInput(
            modifier = Modifier.fillMaxWidth(),
            state = multiImageInputState,
            label = stringResource(R.string.expense_attach_images),
            onOpenFullGallery = onOpenFullGallery,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(R.string.recurring_expense))
            Spacer(modifier = Modifier.weight(1f))
            // The switch writes directly to caller-owned state, which also drives the recurring
            // block below and lets the caller know whether the expense is periodic.
            Switch(
                checked = isPeriodicSelectedState.value,
                onCheckedChange = { isPeriodicSelectedState.value = it },
            )
        }
        // The recurring block uses explicit 500 ms tweens for both the fade and the size change.
        // The summary above uses a 500 ms tween only for its size change.
        AnimatedVisibility(
            visible = isPeriodicSelectedState.value,
            enter = fadeIn(
                animationSpec = tween(500),
            ) + expandVertically(animationSpec = tween(500)),
            exit = fadeOut(
                animationSpec = tween(500),
            ) + shrinkVertically(animationSpec = tween(500)),
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                // Read-only because its value is mirrored from the expense date by the effect near
                // the top; the user changes the start date through the main date field.
                DateInput(
                    modifier = Modifier.fillMaxWidth(),
                    state = periodicDateInputState,
                    label = stringResource(R.string.recurring_expense_initial_date_field),
                    enabled = false,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The frequency choice exists only while the recurring switch is on, but its state
                // object outlives the hidden block, so a value chosen earlier stays in the state
                // after the switch is turned off.
                PaymentFrequencyPicker(
                    modifier = Modifier.fillMaxWidth(),
                    state = paymentFrequencyPickerState,
                )
            }
        }
    }
}
