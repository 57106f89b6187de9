package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.image.FullScreenGallery
import com.miterex.app.tribeplanner.presentation.common.components.input.amount.rememberAmountInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.date.rememberDateInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberMultiImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitByFixedBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitByPercentageBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.rememberPaymentFrequencyPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.rememberPaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.component.NewExpenseForm
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.NewExpenseFormData
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupMemberPickerState
import com.miterex.app.tribeplanner.presentation.feature.groups.components.rememberGroupPickerState

/**
 * Shown when there is no group to attach an expense to. It offers only going back or creating a
 * group.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormCreationEmptyGroupsScreen(
    onBack: () -> Unit,
    onCreateGroup: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.new_expense_title),
                        color = TribePlannerTheme.colorScheme.onSurface,
                        style = TribePlannerTheme.typography.main.titleLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.new_expense_back_icon),
                            tint = TribePlannerTheme.colorScheme.onSurface
                        )
                    }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // composition.value is null until the raw resource loads. Until then the animation
                // draws nothing, but it still takes up its 150dp.
                val composition = rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.anim_warning)
                )
                // Loops forever at 0.8 times normal speed. The progress is read inside a lambda,
                // so only the animation redraws each frame.
                val progress by animateLottieCompositionAsState(
                    composition = composition.value,
                    iterations = LottieConstants.IterateForever,
                    speed = 0.8f
                )
                // Together with the weight(1f) spacer at the end, this splits the free height
                // 0.5:1. The content sits about one third from the top. For example, 300dp of free
                // space gives 100dp above and 200dp below.
                Spacer(modifier = Modifier.weight(0.5f))
                LottieAnimation(
                    composition = composition.value,
                    progress = { progress },
                    modifier = Modifier.size(150.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.no_groups_title),
                    color = TribePlannerTheme.colorScheme.onSurface,
                    style = TribePlannerTheme.typography.main.headlineMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.no_groups_expenses_text),
                    color = TribePlannerTheme.colorScheme.onSurface,
                    style = TribePlannerTheme.typography.main.titleMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = onCreateGroup,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.no_groups_button),
                        color = TribePlannerTheme.colorScheme.onPrimary,
                        style = TribePlannerTheme.typography.main.bodyLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    )
}

/**
 * The form is shown once groups are loaded. All input state lives here, and uiState only supplies
 * groups, members, field errors, the dialog error and the loading flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormCreationScreen(
    uiState: ExpensesFormCreationUiState.Idle,
    onBack: () -> Unit,
    onGetGroupMembers: (String) -> Unit,
    onDismissError: () -> Unit,
    onCreateExpense: (formData: NewExpenseFormData) -> Unit
) {
    val imageInput = rememberImageInputState()
    val nameInput = rememberTextInputState()
    val groupPicker = rememberGroupPickerState()
    val groupMemberPicker = rememberGroupMemberPickerState()
    val dateInput = rememberDateInputState()
    // Separate from dateInput so the recurring date can be set and checked on its own.
    val periodicDateInput = rememberDateInputState()
    val amountInput = rememberAmountInputState()
    val multiImageInput = rememberMultiImageInputState()

    val paymentSplitPicker = rememberPaymentSplitPickerState()
    val paymentFrequency = rememberPaymentFrequencyPickerState()

    // Kept as MutableState rather than delegated values so NewExpenseForm can read and write them
    // directly.
    val isPeriodicSelectedState = remember { mutableStateOf(false) }
    val isPaymentSplitResumeVisibleState = remember { mutableStateOf(false) }
    var bottomSheet by remember { mutableStateOf<ExpensesFormCreationBottomSheet?>(null) }
    // Amount or share per member, keyed by GroupMember. The form and both split sheets hold this
    // same map, so an edit in a sheet is seen by the form and by createExpenseOnClick.
    val paymentSplitAssignation = remember { mutableStateMapOf<GroupMember, Double>() }

    // Recomputed only when one of the read states changes. The frequency and periodic date are
    // required only while the periodic switch is on. Turning it off drops those two checks, even
    // if they are still empty.
    val isButtonEnabled by remember {
        derivedStateOf {
            // The periodic clause is grouped as "not periodic OR (frequency AND periodic date)".
            // Changing the brackets would make those two fields required for every expense.
            nameInput.isNotBlank() &&
                    groupPicker.isNotNull() &&
                    groupMemberPicker.isNotNull() &&
                    dateInput.isNotNull() &&
                    amountInput.isNotBlank() &&
                    paymentSplitPicker.isNotNull() &&
                    (
                            isPeriodicSelectedState.value.not() ||
                                    (
                                            paymentFrequency.isNotNull() &&
                                                    periodicDateInput.isNotNull()
                                            )
                            )
        }
    }

    var fullGalleryIndex by remember { mutableIntStateOf(0) }
    val fullGallery = remember { mutableStateListOf<Uri>() }

    // Runs again each time the selected group changes. Members are requested only when the map has
    // no entry for that group id, so choosing a group that was already loaded does not trigger
    // another fetch. Clearing the selection requests nothing.
    LaunchedEffect(groupPicker.selected) {
        groupPicker.selected?.also { selectedGroup ->
            if (selectedGroup.id !in uiState.membersByGroupMap) {
                onGetGroupMembers(selectedGroup.id)
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.new_expense_title),
                            color = TribePlannerTheme.colorScheme.onSurface,
                            style = TribePlannerTheme.typography.main.titleLarge,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.new_expense_back_icon),
                                tint = TribePlannerTheme.colorScheme.onSurface
                            )
                        }
                    }
                )
            },
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(state = rememberScrollState())
                        .padding(paddingValues)
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    NewExpenseForm(
                        groups = uiState.groups,
                        members = uiState.membersByGroupMap[groupPicker.selected?.id].orEmpty(),
                        imageInput = imageInput,
                        nameInput = nameInput,
                        nameError = uiState.nameError,
                        groupPicker = groupPicker,
                        groupError = uiState.groupError,
                        memberPicker = groupMemberPicker,
                        memberError = uiState.groupMemberError,
                        dateInput = dateInput,
                        dateError = uiState.dateError,
                        periodicDateInput = periodicDateInput,
                        periodicError = uiState.periodicError,
                        amountInput = amountInput,
                        amountError = uiState.amountError,
                        multiImageInput = multiImageInput,
                        isPeriodicSelected = isPeriodicSelectedState,
                        isPaymentSplitResumeVisible = isPaymentSplitResumeVisibleState,
                        paymentSplitPicker = paymentSplitPicker,
                        paymentSplitError = uiState.splitError,
                        paymentFrequency = paymentFrequency,
                        paymentSplitAssignation = paymentSplitAssignation,
                        setBottomSheet = { bottomSheet = it },
                        getGroupMembers = { groupId -> uiState.membersByGroupMap[groupId].orEmpty() },
                        openFullGallery = { index, gallery ->
                            fullGalleryIndex = index
                            fullGallery.clear()
                            fullGallery.addAll(gallery)
                        }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.height(24.dp))
                    // createExpenseOnClick receives the input holders themselves, not copies of
                    // their values. It reads them at click time. isPeriodicSelected is the one
                    // field passed as a plain Boolean snapshot.
                    Button(
                        onClick = {
                            createExpenseOnClick(
                                imageInput = imageInput,
                                nameInput = nameInput,
                                groupPicker = groupPicker,
                                groupMemberPicker = groupMemberPicker,
                                dateInput = dateInput,
                                amountInput = amountInput,
                                paymentSplitPicker = paymentSplitPicker,
                                paymentSplitAssignation = paymentSplitAssignation,
                                multiImageInput = multiImageInput,
                                isPeriodicSelected = isPeriodicSelectedState.value,
                                periodicDateInput = periodicDateInput,
                                paymentFrequencyPicker = paymentFrequency,
                                onCreateExpense = onCreateExpense
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isButtonEnabled
                    ) {
                        Text(
                            text = stringResource(R.string.new_expense_button),
                            color = TribePlannerTheme.colorScheme.onPrimary,
                            style = TribePlannerTheme.typography.main.bodyLarge,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        )

        // Placed after the Scaffold inside the Box so the error dialog and the loader draw on top
        // of the form.
        ErrorDialog(
            uiError = uiState.error,
            onDismiss = onDismissError
        )

        // The loader covers the form while uiState.isLoading is true. The bottom sheets and the
        // gallery sit outside this Box, so they are not covered by it.
        Loader(isLoading = uiState.isLoading)
    }

    // Both split sheets are placed outside the Box and stay composed at all times. Only their
    // isVisible flag changes. Because bottomSheet holds a single value, at most one sheet is
    // visible at a time.
    PaymentSplitByPercentageBottomSheet(
        isVisible = bottomSheet == ExpensesFormCreationBottomSheet.PaymentSplitByPercentage,
        amount = amountInput.inputAmount,
        members = uiState.membersByGroupMap[groupPicker.selected?.id ?: ""].orEmpty(),
        assignation = paymentSplitAssignation,
        onDismiss = { isSaved ->
            bottomSheet = null
            if (!isSaved) {
                // Closing without saving clears the chosen split type. An unsaved split choice
                // then does not stay selected, and the create button stays disabled until a split
                // is chosen again.
                paymentSplitPicker.reset()
            }
        },
        onResume = {
            bottomSheet = null
            isPaymentSplitResumeVisibleState.value = true
        }
    )

    // Same dismiss and resume rules as the percentage sheet, but for fixed amounts. It shares the
    // same assignation map, so both sheets read and write one split.
    PaymentSplitByFixedBottomSheet(
        isVisible = bottomSheet == ExpensesFormCreationBottomSheet.PaymentSplitByFixed,
        amount = amountInput.inputAmount,
        members = uiState.membersByGroupMap[groupPicker.selected?.id ?: ""].orEmpty(),
        assignation = paymentSplitAssignation,
        onDismiss = { isSaved ->
            bottomSheet = null
            if (!isSaved) {
                paymentSplitPicker.reset()
            }
        },
        onResume = {
            bottomSheet = null
            isPaymentSplitResumeVisibleState.value = true
        }
    )

    // The gallery is shown only while the list holds images. Dismissing clears the list, which
    // removes the gallery from composition. fullGalleryIndex is left as is and is overwritten on
    // the next open.
    if (fullGallery.isNotEmpty()) {
        FullScreenGallery(
            images = fullGallery,
            initialIndex = fullGalleryIndex,
            contentDescription = stringResource(R.string.image_gallery),
            onDismiss = { fullGallery.clear() }
        )
    }
}

/**
 * Placeholder shown while the groups are loading. It keeps the same top bar, so back navigation
 * works during the load.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormCreationLoadingGroupsScreen(
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.new_expense_title),
                        color = TribePlannerTheme.colorScheme.onSurface,
                        style = TribePlannerTheme.typography.main.titleLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.new_expense_back_icon),
                            tint = TribePlannerTheme.colorScheme.onSurface
                        )
                    }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(24.dp)
            ) {
                NewExpenseFormShimmer(
                    loadingScreen = true
                )
            }
        }
    )
}

/**
 * Shown when loading the groups failed. It has no retry action, so the only way out is back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormCreationLoadingGroupsErrorScreen(
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.new_expense_title),
                        color = TribePlannerTheme.colorScheme.onSurface,
                        style = TribePlannerTheme.typography.main.titleLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.new_expense_back_icon),
                            tint = TribePlannerTheme.colorScheme.onSurface
                        )
                    }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptySectionCard(
                    text = stringResource(R.string.error_load_groups),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    )
}
