/*
 * Compose screens for turning event proposals into expenses. The selection screen gathers
 * proposals in a local list and hands a copy to onNext. The form screen keeps every input of one
 * expense in local remembered states, clears them whenever uiState.proposal or uiState.event
 * changes, and sends them through ExpensesFormCreationSubmit. The form also owns one shared
 * bottomSheetState and one assignation map, which the two payment split sheets, the form body and
 * the submit action all use. The loading and error screens only show a title, a loader or an error
 * message, and the error screen offers back navigation.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.BasicConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.image.FullScreenGallery
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.rememberAmountInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.date.rememberDateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberMultiImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailCrossStageInfo
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.components.EventDetailProposalsSelectableList
import com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.components.NewProposalExpenseForm
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitByFixedBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitByPercentageBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.rememberPaymentFrequencyPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.rememberPaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationSubmit
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.NewExpenseFormData
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupMemberPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupPickerState

/**
 * The selection lives only in this composable and reaches the parent when the confirm button calls
 * onNext. Error dialog and loader are drawn after the Scaffold in the same Box, so they are
 * layered over it whenever uiState shows an error or loading.
 */
@Composable
fun CreateProposalsExpensesSelectProposalsScreen(
    uiState: CreateProposalsExpensesUiState.SelectProposals,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onNext: (List<EventDetailUiModel.Proposal>) -> Unit,
) {
    // Captured here because topBarSubtitle is a plain extension function and needs a Context to
    // resolve its string resource.
    val context = LocalContext.current
    // remember has no key, so the selection is not cleared when uiState.event changes; it lasts as
    // long as this composable stays in the composition. Order is click order, because toggling on
    // appends at the end.
    val selectedProposals = remember { mutableStateListOf<EventDetailUiModel.Proposal>() }
    // Scaffold
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = uiState.event.topBarSubtitle(context)) },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                    navigationIcon = {
                        SelectProposalsNavigationIcon(onBack)
                    },
                )
            },
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Cross-stage info
                EventDetailCrossStageInfo(
                    isArchived = uiState.event.isArchived,
                    imageUrl = uiState.event.imageUrl,
                    currentStagePrompt = uiState.event.currentStagePrompt,
                    targetDate = uiState.event.targetDate,
                    targetDatePrompt = uiState.event.targetDatePrompt,
                    eventDate = uiState.event.eventDate,
                )
                // The list below takes weight(1f), so it gets whatever height is left between the
                // header, these spacers and the button.
                Spacer(modifier = Modifier.height(24.dp))
                // Select proposals list
                val onSelect = remember<(List<EventDetailUiModel.Proposal>) -> Unit> {
                    { selected ->
                        selectedProposals.clear()
                        // Clear then addAll changes the contents in place, so the same list
                        // instance stays bound to the selected argument of the list below.
                        selectedProposals.addAll(selected)
                    }
                }
                // Each click builds a new list: minus drops the first equal proposal and plus
                // appends one. With [A, B] selected, clicking A gives [B], and clicking C next
                // gives [B, C]. Membership uses equals, so two proposals that compare equal count
                // as one entry.
                EventDetailProposalsSelectableList(
                    detail = uiState.event,
                    selected = selectedProposals,
                    onSelectClick = { proposal ->
                        onSelect(
                            if (proposal in selectedProposals) selectedProposals - proposal
                            else selectedProposals + proposal
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Confirm button
                val hasSelection = selectedProposals.isNotEmpty()
                // Keyed on onNext so a new parent callback is used. The lambda reads
                // selectedProposals at click time, and toList() passes a copy, so later changes to
                // the state list do not alter what the caller got.
                val onConfirm = remember(onNext) {
                    { onNext(selectedProposals.toList()) }
                }
                // Disabled while nothing is selected, so this button never calls onNext with an
                // empty list.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = hasSelection,
                    onClick = onConfirm,
                ) { SelectProposalsButtonLabel() }
            }
        }
        // Error dialog
        ErrorDialog(uiState.error, onDismiss = onDismissError)
        // Loader
        Loader(uiState.isLoading)
    }
}

/**
 * Builds the form for one proposal of the selection. uiState supplies the seed values, the
 * validation errors, the quit dialog flag and the step counter. The split sheets and the
 * full-screen gallery are composed after the Box, as siblings at the root of this composable.
 */
@Composable
fun CreateProposalsExpensesFormScreen(
    uiState: CreateProposalsExpensesUiState.ExpenseCreation,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onCreateExpense: (NewExpenseFormData) -> Unit,
    onCancelQuit: () -> Unit,
    onConfirmQuit: () -> Unit,
) {
    val scrollState = rememberScrollState()
    val imageState = rememberImageInputState()
    // Seeded with the proposal text; the LaunchedEffect below also sets it, so a new proposal gets
    // its own text even though this state is remembered.
    val nameState = rememberTextInputState(uiState.proposal.text)
    // Preselects the event's group in simplified form; the form is offered only this one group.
    val groupPickerState = rememberGroupPickerState(uiState.event.group.simplify())
    val groupMemberPickerState = rememberGroupMemberPickerState()
    val dateInputState = rememberDateInputState()
    // A second date state used only for the periodic part. The enable check reads it only while
    // isPeriodicSelectedState is true.
    val periodicDateInputState = rememberDateInputState()
    val amountInputState = rememberAmountInputState()
    val multiImageInputState = rememberMultiImageInputState()
    val paymentSplitPickerState = rememberPaymentSplitPickerState()
    val paymentFrequencyPickerState = rememberPaymentFrequencyPickerState()
    val isPeriodicSelectedState = remember { mutableStateOf(false) }
    val isPaymentSplitResumeVisibleState = remember { mutableStateOf(false) }
    // null means no sheet is open. Each split sheet is visible only while this holds its own enum
    // value, so at most one of the two shows at a time.
    val bottomSheetState = remember {
        mutableStateOf<ExpensesFormCreationBottomSheet?>(null)
    }
    // One map instance from group member to assigned share. The form, both split sheets and the
    // submit action all receive this same object.
    val paymentSplitAssignation = remember { mutableStateMapOf<GroupMember, Double>() }
    // A non-empty list means the full-screen gallery is shown; clearing the list closes it.
    val fullGallery = remember { mutableStateListOf<Uri>() }
    val fullGalleryIndexState = remember { mutableIntStateOf(0) }
    // remember without keys is enough because every state read inside is a remembered instance,
    // and derivedStateOf recomputes when the snapshot state read by these checks changes. Example:
    // name, group, member, date, amount and split filled with periodic off gives true. Turning
    // periodic on gives false until a frequency and a periodic date are set.
    val isButtonEnabledState = remember {
        derivedStateOf {
            val areMandatoryFieldsFilled = nameState.isNotBlank() &&
                groupPickerState.isNotNull() &&
                groupMemberPickerState.isNotNull() &&
                dateInputState.isNotNull &&
                amountInputState.isNotBlank &&
                paymentSplitPickerState.isNotNull()
            // True when periodic is off; otherwise needs both the frequency and the periodic date.
            val arePeriodicFieldsFilled = !isPeriodicSelectedState.value ||
                (paymentFrequencyPickerState.isNotNull() && periodicDateInputState.isNotNull)
            // Final result
            areMandatoryFieldsFilled && arePeriodicFieldsFilled
        }
    }
    // On proposal changed
    LaunchedEffect(uiState.proposal, uiState.event) {
        // Runs on first composition and again for each new proposal or event. Each step of a
        // multi-proposal flow therefore starts empty except for the name and the group.
        imageState.clear()
        nameState.onChange(uiState.proposal.text)
        groupPickerState.onSelect(uiState.event.group.simplify())
        groupMemberPickerState.reset()
        dateInputState.onDateSelected(null)
        periodicDateInputState.onDateSelected(null)
        amountInputState.clear()
        multiImageInputState.images.clear()
        paymentSplitPickerState.reset()
        paymentFrequencyPickerState.onSelect(null)
        isPeriodicSelectedState.value = false
        isPaymentSplitResumeVisibleState.value = false
        paymentSplitAssignation.clear()
        // Runs last because animateScrollTo suspends until the animation ends, while the resets
        // above take effect at once. If the keys change mid-animation, this coroutine is cancelled
        // and the effect starts over.
        scrollState.animateScrollTo(0)
    }
    // Scaffold
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // In the Column below, verticalScroll comes before both paddings, so the padding is part
        // of the scrolled content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { FormTopBarTitle(uiState) },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                    navigationIcon = {
                        FormTopBarNavigationIcon(onBack)
                    },
                )
            },
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(paddings)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // New expense form
                val groups = listOf(uiState.event.group.simplify())
                val groupMembers = uiState.event.group.members
                // These errors come from uiState, so validation results come back through the
                // parent; the form only receives them as its name, member, date, periodic, amount
                // and split arguments.
                val nameError = uiState.nameError
                val groupMemberError = uiState.groupMemberError
                val dateError = uiState.dateError
                val periodicError = uiState.periodicError
                val amountError = uiState.amountError
                val splitError = uiState.splitError
                // Opening a sheet is just setting bottomSheetState; the sheet composables read it
                // further down. The lambda only touches remembered state, so it needs no remember
                // keys.
                val onBottomSheetSet = remember<(ExpensesFormCreationBottomSheet) -> Unit> {
                    { sheet -> bottomSheetState.value = sheet }
                }
                // The images are copied into fullGallery and the index is stored with them. The
                // gallery opens at that index. Passing an empty list leaves the gallery closed,
                // because its block runs only when the list is not empty.
                val onOpenFullGallery = remember<(Int, List<Uri>) -> Unit> {
                    { index, images ->
                        fullGallery.clear()
                        fullGallery.addAll(images)
                        fullGalleryIndexState.intValue = index
                    }
                }
                NewProposalExpenseForm(
                    groups = groups,
                    members = groupMembers,
                    imageState = imageState,
                    nameState = nameState,
                    name = nameError,
                    groupPickerState = groupPickerState,
                    groupMemberPickerState = groupMemberPickerState,
                    member = groupMemberError,
                    dateInputState = dateInputState,
                    date = dateError,
                    periodicDateInputState = periodicDateInputState,
                    periodic = periodicError,
                    amountInputState = amountInputState,
                    amount = amountError,
                    multiImageInputState = multiImageInputState,
                    isPeriodicSelectedState = isPeriodicSelectedState,
                    isPaymentSplitResumeVisibleState = isPaymentSplitResumeVisibleState,
                    paymentSplitPickerState = paymentSplitPickerState,
                    split = splitError,
                    paymentFrequencyPickerState = paymentFrequencyPickerState,
                    paymentAssignations = paymentSplitAssignation,
                    onShowBottomSheet = onBottomSheetSet,
                    onOpenFullGallery = onOpenFullGallery,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Create expense button
                val enabled = isButtonEnabledState.value
                // Enabled only through isButtonEnabledState. On each click,
                // ExpensesFormCreationSubmit is built from the current states and the returned
                // action is called at once, with onCreateExpense handed in to receive the result.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    onClick = {
                        ExpensesFormCreationSubmit(
                            imageState = imageState,
                            nameState = nameState,
                            groupPickerState = groupPickerState,
                            groupMemberPickerState = groupMemberPickerState,
                            dateInputState = dateInputState,
                            amountInputState = amountInputState,
                            paymentSplitPickerState = paymentSplitPickerState,
                            paymentSplitAssignation = paymentSplitAssignation,
                            multiImageInputState = multiImageInputState,
                            isPeriodicSelectedState = isPeriodicSelectedState,
                            periodicDateInputState = periodicDateInputState,
                            paymentFrequencyPickerState = paymentFrequencyPickerState,
                            onCreateExpense = onCreateExpense,
                        )()
                    },
                ) { ExpenseFormButtonLabel(uiState) }
            }
        }
        // Error dialog
        ErrorDialog(uiState.error, onDismiss = onDismissError)
        // Quit confirmation dialog
        if (uiState.isQuitDialogVisible) {
            // Shown only while uiState.isQuitDialogVisible is true, so the parent decides when it
            // opens and closes. Cancel goes to onCancelQuit and exit goes to onConfirmQuit.
            BasicConfirmationDialog(
                title = stringResource(R.string.event_proposal_create_dismiss_title),
                description = stringResource(R.string.event_proposal_create_dismiss_text),
                confirmButton = stringResource(R.string.exit),
                onDismiss = onCancelQuit,
                onConfirm = onConfirmQuit,
            )
        }
        // Loader
        Loader(uiState.isLoading)
    }
    // Payment split by percentage bottom sheet
    val isPercentageBottomSheetVisible =
        bottomSheetState.value == ExpensesFormCreationBottomSheet.PaymentSplitByPercentage
    // Read at the root so both split sheets get the same current amount and the same group
    // members.
    val amount = amountInputState.inputAmount
    val groupMembers = uiState.event.group.members
    // Closing always hides the sheet; the split picker choice is reset only when isValid is
    // false.
    val onPercentageSplitCancel = remember(paymentSplitPickerState) {
        { isValid: Boolean ->
            bottomSheetState.value = null
            if (!isValid) paymentSplitPickerState.reset()
        }
    }
    // Accept only closes the sheet and turns on the split summary flag; paymentSplitAssignation is
    // not touched here.
    val onPercentageSplitAccept = remember {
        {
            bottomSheetState.value = null
            isPaymentSplitResumeVisibleState.value = true
        }
    }
    // Always composed; the visible flag decides whether it shows, based on bottomSheetState.
    PaymentSplitByPercentageBottomSheet(
        visible = isPercentageBottomSheetVisible,
        amount = amount,
        members = groupMembers,
        assignations = paymentSplitAssignation,
        onCancel = onPercentageSplitCancel,
        onAccept = onPercentageSplitAccept,
    )
    // Payment split by fixed bottom sheet
    val isFixedBottomSheetVisible =
        bottomSheetState.value == ExpensesFormCreationBottomSheet.PaymentSplitByFixed
    // Same rule as the percentage sheet: closing always hides the sheet, and the split picker is
    // reset only when isValid is false.
    val onFixedSplitCancel = remember(paymentSplitPickerState) {
        { isValid: Boolean ->
            bottomSheetState.value = null
            if (!isValid) paymentSplitPickerState.reset()
        }
    }
    // Same as the percentage accept: it closes the sheet and shows the split summary, leaving the
    // assignation map as it is.
    val onFixedSplitAccept = remember {
        {
            bottomSheetState.value = null
            isPaymentSplitResumeVisibleState.value = true
        }
    }
    PaymentSplitByFixedBottomSheet(
        visible = isFixedBottomSheetVisible,
        amount = amount,
        members = groupMembers,
        assignations = paymentSplitAssignation,
        onCancel = onFixedSplitCancel,
        onAccept = onFixedSplitAccept,
    )
    // Image gallery
    if (fullGallery.isNotEmpty()) {
        // The index is read only while the gallery is open. It was written together with the
        // images in onOpenFullGallery.
        val selectedIndex = fullGalleryIndexState.intValue
        val contentDescriptionPrefix = stringResource(R.string.image_gallery)
        // Clearing the list is what closes the gallery, because this whole block depends on
        // fullGallery being non-empty.
        val onGalleryClose = remember {
            { fullGallery.clear() }
        }
        FullScreenGallery(
            images = fullGallery,
            initialIndex = selectedIndex,
            title = contentDescriptionPrefix,
            onBack = onGalleryClose,
        )
    }
}

/**
 * Shows a title bar with no back button and a full-screen loader. The Scaffold paddings are not
 * passed to the content.
 */
@Composable
fun CreateProposalsExpensesLoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { LoadingScreenTopBar() },
        ) { paddings -> LoadingScreenContent() }
    }
}

/**
 * Unlike the other screens there is no outer Box, so no dialog or loader can be layered over this
 * one; the only action is onBack.
 */
@Composable
fun CreateProposalsExpensesErrorScreen(
    onBack: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { ErrorScreenTitle() },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface,
                ),
                navigationIcon = {
                    ErrorScreenNavigationIcon(onBack)
                },
            )
        },
    ) { paddings -> ErrorScreenContent(paddings) }
}

/**
 * Example: group name G and other members with usernames u1 and u2 give "u1, u2" as the format
 * argument of event_members_and_you, and that text is appended to "G ". With no other members the
 * argument is an empty string.
 */
private fun EventDetailUiModel.topBarSubtitle(context: Context): String {
    val members = otherMembers.joinToString(", ") { it.username }
    return group.name + " " + context.getString(R.string.event_members_and_you, members)
}

/**
 * Shared back button; the three navigation icon wrappers below only forward to it.
 */
@Composable
private fun BackNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }
}

/**
 * Keeps the selection screen's back icon as a separate entry point, though it draws the same
 * button.
 */
@Composable
private fun SelectProposalsNavigationIcon(onBack: () -> Unit) = BackNavigationIcon(onBack)

/**
 * Label for the button that sends the selection to onNext.
 */
@Composable
private fun SelectProposalsButtonLabel() {
    Text(text = stringResource(R.string.next))
}

// The title shows which proposal of the selection the expense is created for.
@Composable
private fun FormTopBarTitle(uiState: CreateProposalsExpensesUiState.ExpenseCreation) {
    // Example: step 2 of totalSteps 3 shows the title followed by " (2/3)".
    Text(
        text = stringResource(R.string.event_proposal_create_expense_title) +
            " (${uiState.step}/${uiState.totalSteps})",
    )
}

/**
 * Same back button as the other screens; onBack comes from the form screen's caller.
 */
@Composable
private fun FormTopBarNavigationIcon(onBack: () -> Unit) = BackNavigationIcon(onBack)

// Every step but the last one goes on to the next proposal.
@Composable
private fun ExpenseFormButtonLabel(uiState: CreateProposalsExpensesUiState.ExpenseCreation) {
    // Example: with totalSteps 3, steps 1 and 2 show create_and_continue and step 3 shows
    // create_expense_button.
    Text(
        text = if (uiState.step < uiState.totalSteps) {
            stringResource(R.string.create_and_continue)
        } else {
            stringResource(R.string.create_expense_button)
        },
    )
}

/**
 * No navigationIcon, so the loading screen offers no back button.
 */
@Composable
private fun LoadingScreenTopBar() {
    TopAppBar(
        title = { Text(text = stringResource(R.string.event_create_expenses_from_event)) },
        modifier = Modifier.shadow(
            elevation = 4.dp,
            ambientColor = TribePlannerTheme.colorScheme.onSurface,
            spotColor = TribePlannerTheme.colorScheme.onSurface,
        ),
    )
}

@Composable
private fun LoadingScreenContent() {
    // Always visible, since this content exists only for the loading state.
    Loader(visible = true)
}

@Composable
private fun ErrorScreenTitle() {
    Text(text = stringResource(R.string.event_create_expenses_from_event))
}

@Composable
private fun ErrorScreenNavigationIcon(onBack: () -> Unit) = BackNavigationIcon(onBack)

// Error state: looping error animation followed by a headline and an explanatory text
@Composable
private fun ErrorScreenContent(paddings: PaddingValues) {
    // fillMaxWidth without fillMaxSize, so the content stays at the top under the bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddings)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_error))
        // iterations is Int.MAX_VALUE, so the animation keeps looping for as long as the screen is
        // shown.
        val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(150.dp),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.unexpected_error),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.headlineMedium,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.event_unexpected_error_text),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium,
        )
    }
}
