/*
 * Renders the form for editing an existing expense, plus the screens shown while that expense
 * loads or after loading fails. ExpensesFormEditionScreen seeds each input state from the loaded
 * expense and keeps one per-member split assignation map that the form and both split bottom
 * sheets read and write. The submit button is enabled only when the required fields are filled and
 * something differs from the loaded values. Group members are requested through onGetGroupMembers
 * whenever the selected group has no entry in membersByGroupMap. On submit, the original expense
 * and an EditExpenseFormData snapshot of every input go to onEditExpense.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.image.FullScreenGallery
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.AmountInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.rememberAmountInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.date.DateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.date.rememberDateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberMultiImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentFrequencyPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitByFixedBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitByPercentageBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.rememberPaymentFrequencyPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.rememberPaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.components.EditionExpenseForm
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.EditExpenseFormData
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupMemberPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupMemberPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupPickerState

/**
 * Editing form for the expense in an Idle state. The state holders below are created from the
 * expense at first composition and then follow the user's input. Errors, loading and member lists
 * still come from uiState on each recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormEditionScreen(
    uiState: ExpensesFormEditionUiState.Idle,
    onBack: () -> Unit,
    onGetGroupMembers: (String) -> Unit,
    onDismissError: () -> Unit,
    onEditExpense: (ExpenseDetail, EditExpenseFormData) -> Unit
) {
    val imageState: ImageInputState = rememberImageInputState(uiState.userExpense.expense.imageUrl)
    val nameState: TextInputState = rememberTextInputState(uiState.userExpense.expense.name)
    val groupPickerState: GroupPickerState = rememberGroupPickerState(uiState.userExpense.expense.group.simplify())
    val groupMemberPickerState: GroupMemberPickerState =
        rememberGroupMemberPickerState(uiState.userExpense.expense.owner)
    val dateInputState: DateInputState = rememberDateInputState(uiState.userExpense.expense.date)
    // Only periodic expenses carry a periodic date and frequency, so for a single expense both
    // pickers start with null.
    val periodicDateInputState: DateInputState = rememberDateInputState(
        when (val expense = uiState.userExpense.expense) {
            is ExpenseDetail.Periodic -> expense.periodicDate
            else -> null
        }
    )
    // Created empty on purpose, because the effect below writes the formatted stored amount into
    // it.
    val amountInputState: AmountInputState = rememberAmountInputState()
    // The stored amount is written as text with two decimals, so 12.5 becomes "12.50".
    // String.format uses the default locale, so the decimal separator follows the device settings.
    // Written once per loaded expense, so it does not overwrite what the user types.
    LaunchedEffect(uiState.userExpense.expense) {
        amountInputState.onChange(uiState.userExpense.expense.amount.let { "%.2f".format(it) })
    }
    val multiImageInputState =
        rememberMultiImageInputState(uiState.userExpense.expense.attachments)
    val paymentSplitPickerState: PaymentSplitPickerState =
        rememberPaymentSplitPickerState(uiState.userExpense.expense.paymentSplit)
    val paymentFrequencyPickerState: PaymentFrequencyPickerState =
        rememberPaymentFrequencyPickerState(
            when (val expense = uiState.userExpense.expense) {
                is ExpenseDetail.Periodic -> expense.frequency
                else -> null
            }
        )

    // Starts from the expense's type, and the form toggles it afterwards. While it is false, the
    // frequency and periodic date are not required for the button to be enabled.
    val isPeriodicSelectedState = remember { mutableStateOf(uiState.userExpense.expense is ExpenseDetail.Periodic) }
    // Set back to true whenever a split bottom sheet is accepted, so the form shows the split
    // summary again.
    val isPaymentSplitResumeVisibleState = remember { mutableStateOf(true) }
    // Holds which split bottom sheet is open, and null means none. Both sheets compare against
    // this one value, so at most one of them is visible at a time.
    val paymentSplitBottomSheetState = remember { mutableStateOf<ExpensesFormCreationBottomSheet?>(null) }
    // Built once from the stored payments. Because it is a map keyed by member, a member that
    // appears in more than one pair keeps only the last value; the owner's remainder is appended
    // last by paymentAssignations.
    val paymentSplitAssignation = remember {
        mutableStateMapOf(*uiState.userExpense.expense.paymentAssignations().toTypedArray())
    }

    // Start page for the full-screen gallery.
    val imageGalleryPageState = remember { mutableIntStateOf(0) }
    // The images the gallery shows; a non-empty list is what makes the gallery visible.
    val imageGalleryState = remember { mutableStateListOf<Uri>() }
    // Re-evaluated whenever any state it reads changes. Enabled needs three things: every required
    // field is present, the periodic frequency and periodic date are present when the periodic
    // option is on, and at least one tracked field differs from the loaded expense. The amount is
    // compared as a number, so retyping 12.50 over a stored 12.5 does not count as a change.
    val isEnabledState = remember {
        derivedStateOf {
            nameState.isNotBlank() &&
                    groupPickerState.isNotNull() &&
                    groupMemberPickerState.isNotNull() &&
                    dateInputState.isNotNull &&
                    amountInputState.isNotBlank &&
                    paymentSplitPickerState.isNotNull() &&
                    (!isPeriodicSelectedState.value || (paymentFrequencyPickerState.isNotNull() && periodicDateInputState.isNotNull)) && (
                    imageState.hasChanged() ||
                            nameState.hasChanged() ||
                            groupPickerState.hasChanged() ||
                            groupMemberPickerState.hasChanged() ||
                            dateInputState.hasChanged() ||
                            amountInputState.inputAmount != uiState.userExpense.expense.amount ||
                            paymentSplitPickerState.hasChanged() ||
                            paymentFrequencyPickerState.hasChanged() ||
                            multiImageInputState.hasChanged()
                    )
        }
    }

    // Keyed on the selected group, so it runs at first composition and again on each group change.
    // The loaded expense's group is fetched right away if it is not cached. A null selection or an
    // already present entry triggers no request.
    LaunchedEffect(groupPickerState.selected) {
        groupPickerState.selected?.let { group ->
            if (!uiState.membersByGroupMap.containsKey(group.id)) {
                onGetGroupMembers(group.id)
            }
        }
    }

    // The Box stacks the error dialog and the loader on top of the scaffold.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    title = {
                        Text(
                            text = uiState.userExpense.expense.name
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(paddings)
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Members for the selected group, or an empty list until the request above has
                    // filled the map. The unnamed lambda argument resolves members for any group
                    // id and returns an empty list for unknown ids. onOpenFullGallery replaces the
                    // gallery contents and start index, which opens the gallery drawn at the end
                    // of this function.
                    EditionExpenseForm(
                        expense = uiState.userExpense.expense,
                        groups = uiState.groups,
                        members = uiState.membersByGroupMap[groupPickerState.selected?.id] ?: emptyList(),
                        imageState = imageState,
                        nameState = nameState,
                        name = uiState.nameError,
                        groupPickerState = groupPickerState,
                        group = uiState.groupError,
                        groupMemberPickerState = groupMemberPickerState,
                        member = uiState.groupMemberError,
                        dateInputState = dateInputState,
                        date = uiState.dateError,
                        periodicDateInputState = periodicDateInputState,
                        periodic = uiState.periodicError,
                        amountInputState = amountInputState,
                        amount = uiState.amountError,
                        multiImageInputState = multiImageInputState,
                        isPeriodicSelectedState = isPeriodicSelectedState,
                        isPaymentSplitResumeVisibleState = isPaymentSplitResumeVisibleState,
                        paymentSplitPickerState = paymentSplitPickerState,
                        split = uiState.splitError,
                        paymentFrequencyPickerState = paymentFrequencyPickerState,
                        paymentAssignations = paymentSplitAssignation,
                        onShowBottomSheet = { paymentSplitBottomSheetState.value = it },
                        { groupId -> uiState.membersByGroupMap[groupId].orEmpty() },
                        onOpenFullGallery = { index, uris ->
                            imageGalleryState.clear()
                            imageGalleryState.addAll(uris)
                            imageGalleryPageState.intValue = index
                        }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.height(24.dp))
                    // onClick passes the original expense and a snapshot of every input. toMap
                    // copies the state map, so edits made after submitting do not change the data
                    // that was sent. Dates are sent as selectedDateDays values.
                    Button(
                        onClick = {
                            onEditExpense(
                                uiState.userExpense.expense,
                                EditExpenseFormData(
                                    image = imageState.input,
                                    name = nameState.input,
                                    group = groupPickerState.selected,
                                    groupMember = groupMemberPickerState.selected,
                                    date = dateInputState.selectedDateDays,
                                    amount = amountInputState.inputAmount,
                                    paymentSplit = paymentSplitPickerState.selected,
                                    paymentAssignations = paymentSplitAssignation.toMap(),
                                    attachments = multiImageInputState.images,
                                    isPeriodic = isPeriodicSelectedState.value,
                                    periodicDate = periodicDateInputState.selectedDateDays,
                                    periodicFrequency = paymentFrequencyPickerState.selected
                                )
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isEnabledState.value
                    ) {
                        Text(
                            text = stringResource(R.string.expense_edit_button)
                        )
                    }
                }
            }
        )
        // Drawn inside the Box after the scaffold, so it appears above the form; onDismissError
        // lets the caller clear uiState.error.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )
        // Placed last in the Box so it covers both the form and the dialog while uiState.isLoading
        // is true.
        Loader(visible = uiState.isLoading)
    }
    // Drawn outside the Box so the sheet is not confined to the scaffold. With no group selected,
    // the lookup key is an empty string, which yields an empty member list unless the map holds
    // that key. Cancelling with isValid false resets the split picker, dropping a split choice
    // that has no valid assignations. Accepting closes the sheet and shows the summary again.
    PaymentSplitByPercentageBottomSheet(
        visible = paymentSplitBottomSheetState.value == ExpensesFormCreationBottomSheet.PaymentSplitByPercentage,
        amount = amountInputState.inputAmount,
        members = uiState.membersByGroupMap[groupPickerState.selected?.id ?: ""] ?: emptyList(),
        assignations = paymentSplitAssignation,
        onCancel = { isValid ->
            paymentSplitBottomSheetState.value = null
            if (!isValid) paymentSplitPickerState.reset()
        },
        onAccept = {
            paymentSplitBottomSheetState.value = null
            isPaymentSplitResumeVisibleState.value = true
        }
    )

    // Works the same as the percentage sheet but edits fixed amounts. Both sheets write to the
    // same assignation map, and nothing here clears it when the mode changes, so values entered in
    // one mode stay in the map when the other sheet opens.
    PaymentSplitByFixedBottomSheet(
        visible = paymentSplitBottomSheetState.value == ExpensesFormCreationBottomSheet.PaymentSplitByFixed,
        amount = amountInputState.inputAmount,
        members = uiState.membersByGroupMap[groupPickerState.selected?.id ?: ""] ?: emptyList(),
        assignations = paymentSplitAssignation,
        onCancel = { isValid ->
            paymentSplitBottomSheetState.value = null
            if (!isValid) paymentSplitPickerState.reset()
        },
        onAccept = {
            paymentSplitBottomSheetState.value = null
            isPaymentSplitResumeVisibleState.value = true
        }
    )
    // The gallery is shown only while its list is non-empty, and onBack clears the list, which
    // closes it.
    if (imageGalleryState.isNotEmpty()) {
        FullScreenGallery(
            images = imageGalleryState,
            initialIndex = imageGalleryPageState.intValue,
            title = stringResource(R.string.image_gallery),
            onBack = {
                imageGalleryState.clear()
            }
        )
    }
}

/**
 * Shown before the expense is available, so the title comes from a string resource rather than the
 * expense name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormEditionLoadingScreen(
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                title = {
                    Text(text = stringResource(R.string.expense_edit_title))
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        content = { paddings ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings),
                contentAlignment = Alignment.Center
            ) {
                // Spinner centered within the area left below the top bar.
                CircularProgressIndicator()
            }
        }
    )
}

/**
 * Shown when loading the expense fails; only the back action is offered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormEditionLoadingErrorScreen(
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                title = {
                    Text(text = stringResource(R.string.expense_edit_title))
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        content = { paddings ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings),
                contentAlignment = Alignment.Center
            ) {
                // Generic error text centered in the body, with no retry action.
                Text(text = stringResource(R.string.expense_unexpected_error_text))
            }
        }
    )
}

/**
 * Builds the split assignation per member: the other payers' shares followed by the owner,
 * who takes whatever remains of the amount (or of 100 when split by percentage).
 */
fun ExpenseDetail.paymentAssignations(): List<Pair<GroupMember, Double>> = when (this) {
    is ExpenseDetail.Periodic -> {
        // Periodic payments keep only a percentage. In percentage mode that percentage is used
        // directly; otherwise it becomes an amount of the expense total.
        val assignations = if (paymentSplit == PaymentSplit.Percentage) {
            payments.map { it.payer to it.percentage }
        } else {
            // Example: amount 80 and a payer at 25 gives 80 * 25 / 100 = 20.
            payments.map { it.payer to amount * it.percentage / 100 }
        }
        // Computed in both modes but used only in the fixed branch. Continuing the example, 80 -
        // 20 leaves 60 for the owner. Shares above the total give a negative value, since nothing
        // clamps it.
        val ownerAmount = amount - assignations.sumOf { it.second }
        if (paymentSplit == PaymentSplit.Percentage) {
            // In percentage mode the owner gets the rest of 100. With payers at 25 and 30 the
            // owner gets 45, and with no payments the owner gets 100.
            assignations + (owner to 100 - payments.sumOf { it.percentage })
        } else {
            assignations + (owner to ownerAmount)
        }
    }

    is ExpenseDetail.Single -> {
        // Single payments store both an amount and a percentage, and the fixed branch uses the
        // amount directly. Example: amount 50 with payments of 10 and 15 leaves 25 for the owner.
        // With no payments the owner takes all 50.
        val ownerAmount = amount - payments.sumOf { it.amount }
        if (paymentSplit == PaymentSplit.Percentage) {
            val totalPercentage = payments.sumOf { it.percentage }
            // Example: payers at 20 and 30 percent give the owner 100 - 50 = 50, appended after
            // the payers.
            payments.map { it.payer to it.percentage } + (owner to 100 - totalPercentage)
        } else {
            payments.map { it.payer to it.amount } + (owner to ownerAmount)
        }
    }
}
