/*
 * Renders the form for a new expense as one scrolling column: picture, name, group, owner, date,
 * amount, payment split, attached images and an optional recurring section. Every input's state
 * object is owned by the caller. Nullable error values passed in are turned into localized
 * messages and pushed into the matching state by keyed effects. Other effects clear dependent
 * state when the group, amount or date changes. An equal split is computed here into the shared
 * assignation map. Percentage and fixed splits are handed back to the caller through
 * onShowBottomSheet, and the visibility flags decide when the split resume and the recurring
 * fields appear.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.components

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
 * Each error parameter means "no error" when null, and a non-null value becomes a message on the
 * paired state. The caller keeps the same state instances across recompositions, so user input
 * survives.
 */
@Composable
fun NewProposalExpenseForm(
    groups: List<Group>,
    members: List<GroupMember>,
    imageState: ImageInputState,
    nameState: TextInputState,
    name: ExpensesFormError.Name?,
    groupPickerState: GroupPickerState,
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
    onOpenFullGallery: (initPage: Int, images: List<Uri>) -> Unit,
) {
    // The context resolves string resources both inside the effects below and for the field
    // labels.
    val context = LocalContext.current

    // Keyed on the error value, so this effect runs on first composition and again only when the
    // error changes. A null error clears the message. The when is used as an expression, so it
    // must cover every case of Name, and a new subtype needs a branch here.
    LaunchedEffect(key1 = name) {
        nameState.error(
            message = when (name) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidName -> context.getString(R.string.invalid_expense_name_field_error)
                null -> null
            }
        )
    }

    // The owner error only maps Empty or null. The same Empty object is reused across several
    // error families, so one string covers all of them.
    LaunchedEffect(key1 = member) {
        groupMemberPickerState.error(
            when (member) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                null -> null
            }
        )
    }

    // Clears or sets the main date's error exactly as the owner effect does for its own field.
    LaunchedEffect(key1 = date) {
        dateInputState.error(
            when (date) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                null -> null
            }
        )
    }

    // The periodic error is shown on the recurring start-date field even though the user cannot
    // edit that field directly.
    LaunchedEffect(key1 = periodic) {
        periodicDateInputState.error(
            when (periodic) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                null -> null
            }
        )
    }

    // The amount has two failure cases: an empty field and an amount that fails validation, each
    // with its own message.
    LaunchedEffect(key1 = amount) {
        amountInputState.error(
            when (amount) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidAmount -> context.getString(R.string.invalid_expense_amount_field_error)
                null -> null
            }
        )
    }

    // The split error lands on the picker, not the resume, so it stays visible even while the
    // resume is hidden.
    LaunchedEffect(key1 = split) {
        paymentSplitPickerState.error(
            when (split) {
                ExpensesFormError.Empty -> context.getString(R.string.empty_field_error)
                ExpensesFormError.InvalidSplit -> context.getString(R.string.invalid_expense_split_field_error)
                null -> null
            }
        )
    }

    // A new group selection drops the chosen owner; otherwise a member picked under the previous
    // group would stay selected. This also runs once when the form first composes.
    LaunchedEffect(key1 = groupPickerState.selected) {
        groupMemberPickerState.reset()
    }

    // The split depends on both the group and the amount, so a change to either invalidates it.
    // For example, 90 split equally among 3 members stores 30.0 each, and changing the amount to
    // 120 would leave stale 30.0 values unless the map is cleared. Because this effect also runs
    // on first composition, any assignations present when the form appears are wiped.
    LaunchedEffect(
        key1 = groupPickerState.selected,
        key2 = amountInputState.input
    ) {
        paymentSplitPickerState.reset()
        paymentAssignations.clear()
        isPaymentSplitResumeVisibleState.value = false
    }
    // The recurring start date always mirrors the main expense date. Its field is disabled, so
    // this copy is how it gets its value in this form.
    LaunchedEffect(key1 = dateInputState.selectedDate) {
        periodicDateInputState.onDateSelected(millis = dateInputState.selectedDate)
    }

    Column {
        // Falls back to the bundled expense drawable until an image is chosen.
        ImageInput(
            state = imageState,
            modifier = Modifier
                .size(140.dp)
                .align(Alignment.CenterHorizontally),
            fallback = painterResource(id = R.drawable.expense)
        )

        Spacer(modifier = Modifier.height(16.dp))

        TextInput(
            state = nameState,
            label = context.getString(R.string.expense_name_field),
            leadingIcon = Icons.Rounded.Receipt
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The trailing positional argument is allowed after named ones only because it sits in its
        // declared position.
        GroupPicker(
            state = groupPickerState,
            groups = groups,
            modifier = Modifier.fillMaxWidth(),
            label = context.getString(R.string.event_or_expense_group_field),
            false
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Offers the members list passed in by the caller, which is independent of the picker
        // state reset when the group changes.
        GroupMemberPicker(
            state = groupMemberPickerState,
            members = members,
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(id = R.string.expense_owner_field)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // date
        DateInput(
            state = dateInputState,
            modifier = Modifier.fillMaxWidth(),
            label = context.getString(R.string.expense_date_field),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // amount
        AmountInput(
            state = amountInputState,
            modifier = Modifier.fillMaxWidth(),
            label = context.getString(R.string.expense_amount_field),
            leadingIcon = Icons.Rounded.MonetizationOn
        )

        Spacer(modifier = Modifier.height(16.dp))

        // payment split
        val isSplitEnabled = amountInputState.isNotBlank && groupPickerState.isNotNull()
        // The split picker is enabled only when the amount is not blank and
        // groupPickerState.isNotNull() holds. Each selection first hides the resume and empties
        // the map, so results from an earlier split type never mix with the new one.
        PaymentSplitPicker(
            state = paymentSplitPickerState,
            modifier = Modifier.fillMaxWidth(),
            enabled = isSplitEnabled,
            label = context.getString(R.string.expense_split_field),
            onPaymentSplitSelected = {
                isPaymentSplitResumeVisibleState.value = false
                paymentAssignations.clear()
                when (paymentSplitPickerState.selected) {
                    // The amount is divided evenly across every member in the members list. For
                    // example, 100.0 among 4 members stores 25.0 for each member. The resume is
                    // then shown with these values.
                    PaymentSplit.Equally -> {
                        // split equally between all group members
                        val partialValue = amountInputState.inputAmount / members.size.toDouble()
                        members.forEach { groupMember ->
                            paymentAssignations[groupMember] = partialValue
                        }
                        isPaymentSplitResumeVisibleState.value = true
                    }

                    // Nothing is computed here: the map stays empty and the resume stays hidden.
                    // Entering the values is left to whatever the caller shows for this
                    // bottom-sheet value.
                    PaymentSplit.Percentage -> {
                        onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByPercentage)
                    }

                    // Behaves like the percentage case, but requests the fixed-amount sheet.
                    PaymentSplit.Fixed -> {
                        onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByFixed)
                    }

                    null -> {}
                }
            }
        )
        // This visibility flag is set inside the split selection callback and cleared when the
        // split is reset, so the resume shows only what was last computed there.
        AnimatedVisibility(
            visible = isPaymentSplitResumeVisibleState.value,
            enter = fadeIn() + expandVertically(animationSpec = tween(500)),
            exit = fadeOut() + shrinkVertically(animationSpec = tween(500)),
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                // Reads the same map and selected split that the selection callback filled, so it
                // reflects the most recent computation.
                PaymentSplitResume(
                    split = paymentSplitPickerState.selected,
                    assignations = paymentAssignations,
                    modifier = Modifier.fillMaxWidth(),
                    onEditAssignations = {
                        when (paymentSplitPickerState.selected) {
                            // Equal shares come only from the amount and member count, so there is
                            // nothing to edit.
                            PaymentSplit.Equally -> {}
                            // Editing reopens the same sheet used when the split was first chosen.
                            PaymentSplit.Percentage -> {
                                onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByPercentage)
                            }

                            PaymentSplit.Fixed -> {
                                onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByFixed)
                            }

                            null -> {}
                        }
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Tapping an attachment is forwarded to the caller's full gallery with the start page and
        // the image list.
        MultiImageInput(
            state = multiImageInputState,
            modifier = Modifier.fillMaxWidth(),
            label = context.getString(R.string.expense_attach_images),
            onOpenFullGallery = onOpenFullGallery
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The weighted spacer pushes the switch to the far end of the row.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = context.getString(R.string.recurring_expense))
            Spacer(modifier = Modifier.weight(1f))
            // The switch only flips the caller-owned flag, and the section below reacts to that
            // flag.
            Switch(
                checked = isPeriodicSelectedState.value,
                onCheckedChange = { isChecked ->
                    isPeriodicSelectedState.value = isChecked
                }
            )
        }

        // Hiding the section does not reset its states, so the copied date and the chosen
        // frequency remain set while the switch is off.
        AnimatedVisibility(
            visible = isPeriodicSelectedState.value,
            enter = fadeIn(animationSpec = tween(500)) + expandVertically(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500)) + shrinkVertically(animationSpec = tween(500))
        ) {
            // The start-date field here is disabled and only displays the date copied from the
            // main date by the effect above.
            Column() {
                Spacer(modifier = Modifier.height(16.dp))

                // periodic expenses
                DateInput(
                    state = periodicDateInputState,
                    modifier = Modifier.fillMaxWidth(),
                    label = context.getString(R.string.recurring_expense_initial_date_field),
                    enabled = false,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The recurrence frequency is kept in its own caller-owned state, separate from
                // the dates.
                PaymentFrequencyPicker(
                    state = paymentFrequencyPickerState,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
