/*
 * Builds the Compose screens for creating an expense: a loading placeholder, a group-loading
 * error, a no-groups prompt and the expense form itself. All four use the same top app bar, whose
 * back arrow calls onBack. The form screen keeps every input holder locally with remember and
 * derives the create button's enabled flag from them. When a group is picked whose members are not
 * yet in uiState.membersByGroupMap, it asks the caller to load them. Two split bottom sheets and a
 * full-screen gallery are opened and closed through local state, not through uiState, and they
 * edit the same assignation map that the submit handler reads when clicked.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import android.net.Uri
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import androidx.compose.ui.text.style.TextAlign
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
 * Screen with no form: a looping warning animation, a title, an explanatory text and a full-width
 * button that calls onCreateGroup. Apart from that button, only the back arrow in the top bar
 * leads away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpensesFormCreationEmptyGroupsScreen(
    onBack: () -> Unit,
    onCreateGroup: () -> Unit
) {
    // The top bar's shadow is 4 dp and tinted with onSurface for both ambient and spot colour. The
    // loading and error screens below copy the same bar, so a change to one should be repeated in
    // the others.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.create_new_expense_title),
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
                        // The content description gives screen readers a label for the icon-only
                        // back button.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back),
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
                // The composition loads from the raw resource asynchronously. Its value is null
                // until parsing ends, so on the first frames LottieAnimation has nothing to draw
                // in its 150 dp space.
                val composition = rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.anim_warning)
                )
                // IterateForever keeps the progress looping. Speed 0.8 stretches each loop, so a 1
                // s clip takes 1.25 s.
                val progress by animateLottieCompositionAsState(
                    composition = composition.value,
                    iterations = LottieConstants.IterateForever,
                    speed = 0.8f
                )
                // Only this 0.5 weight and the 1 weight at the bottom share the height left over
                // in the column, in a 1:2 ratio. With 300 dp spare, 100 dp go above the animation
                // and 200 dp below the button, so the block sits about a third of the way down.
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
                // onCreateGroup is forwarded unchanged. The button spans the padded width of the
                // column.
                Button(
                    onClick = onCreateGroup,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.create_group_button),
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
 * Main form screen for an Idle state. uiState supplies the groups, the cached members per group
 * id, the per-field errors, the dialog error and the loading flag. Everything the user types or
 * picks lives in the holders remembered below, so it survives recomposition but not this
 * composable leaving composition.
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
    // Each rememberXxxState call creates one holder and keeps it across recompositions. The same
    // instances go both to NewExpenseForm for editing and to ExpensesFormCreationSubmit for
    // reading, so both work on identical data.
    val imageInput = rememberImageInputState()
    val nameInput = rememberTextInputState()
    val groupPicker = rememberGroupPickerState()
    val groupMemberPicker = rememberGroupMemberPickerState()
    val dateInput = rememberDateInputState()
    // A second date holder, for the periodic date. isButtonEnabled requires it only when periodic
    // mode is selected.
    val periodicDateInput = rememberDateInputState()
    val amountInput = rememberAmountInputState()
    val multiImageInput = rememberMultiImageInputState()

    val paymentSplitPicker = rememberPaymentSplitPickerState()
    val paymentFrequency = rememberPaymentFrequencyPickerState()

    // Kept as a MutableState object rather than a delegated var, so NewExpenseForm and the submit
    // handler receive the holder itself and can read or write the live value.
    val isPeriodicSelectedState = remember { mutableStateOf(false) }
    // Set to true by the onAccept of both split sheets. NewExpenseForm gets the same holder.
    val isPaymentSplitResumeVisibleState = remember { mutableStateOf(false) }
    // Tells which split sheet is open. Null means none is open, and since it holds a single value,
    // at most one sheet is visible at a time. NewExpenseForm sets it through onShowBottomSheet,
    // and each sheet sets it back to null on cancel or accept.
    var bottomSheet by remember { mutableStateOf<ExpensesFormCreationBottomSheet?>(null) }
    // Amount or share per member, keyed by GroupMember. The form and both split sheets hold this
    // same map, so an edit in a sheet is seen by the form and by ExpensesFormCreationSubmit.
    val paymentSplitAssignation = remember { mutableStateMapOf<GroupMember, Double>() }

    // derivedStateOf inside remember re-evaluates only when a state it reads changes, and triggers
    // recomposition only when the Boolean result flips. The rule is that name, group, member,
    // date, amount and split method are all required, and frequency plus periodic date are
    // required only when periodic is on. Example: periodic on, frequency chosen, periodic date
    // empty gives false; turning periodic off makes it true again.
    val isButtonEnabled by remember {
        derivedStateOf {
            nameInput.isNotBlank() &&
                    groupPicker.isNotNull() &&
                    groupMemberPicker.isNotNull() &&
                    dateInput.isNotNull &&
                    amountInput.isNotBlank &&
                    paymentSplitPicker.isNotNull() &&
                    (
                            isPeriodicSelectedState.value.not() ||
                                    (
                                            paymentFrequency.isNotNull() &&
                                                    periodicDateInput.isNotNull
                                            )
                            )
        }
    }

    // fullGalleryIndex is the image the gallery opens at. fullGallery doubles as the gallery's
    // visibility flag: a non-empty list shows it, and clearing it hides it.
    var fullGalleryIndex by remember { mutableIntStateOf(0) }
    val fullGallery = remember { mutableStateListOf<Uri>() }

    // Keyed on the selected group, so it runs on first composition and again each time the
    // selection changes. It fetches only when the group's id is not already a key of
    // membersByGroupMap, so going back to a group that was loaded earlier costs no request. A null
    // selection does nothing.
    LaunchedEffect(groupPicker.selected) {
        groupPicker.selected?.also { selectedGroup ->
            if (selectedGroup.id !in uiState.membersByGroupMap) {
                onGetGroupMembers(selectedGroup.id)
            }
        }
    }

    // The Box stacks the scaffold, the error dialog and the loader in that order, so the loader
    // draws over the form.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.create_new_expense_title),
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
                                contentDescription = stringResource(R.string.back),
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
                    // members is the cached list for the selected group. With no selection or
                    // nothing loaded yet, the lookup returns null and orEmpty turns it into an
                    // empty list. The onGetGroupMembers passed here only reads that cache and
                    // never triggers a load, unlike the screen parameter of the same name.
                    // onOpenFullGallery clears fullGallery before adding the new images, so a
                    // second opening replaces the first list instead of appending to it.
                    NewExpenseForm(
                        groups = uiState.groups,
                        members = uiState.membersByGroupMap[groupPicker.selected?.id].orEmpty(),
                        imageState = imageInput,
                        nameState = nameInput,
                        name = uiState.nameError,
                        groupPickerState = groupPicker,
                        group = uiState.groupError,
                        groupMemberPickerState = groupMemberPicker,
                        member = uiState.groupMemberError,
                        dateInputState = dateInput,
                        date = uiState.dateError,
                        periodicDateInputState = periodicDateInput,
                        periodic = uiState.periodicError,
                        amountInputState = amountInput,
                        amount = uiState.amountError,
                        multiImageInputState = multiImageInput,
                        isPeriodicSelectedState = isPeriodicSelectedState,
                        isPaymentSplitResumeVisibleState = isPaymentSplitResumeVisibleState,
                        paymentSplitPickerState = paymentSplitPicker,
                        split = uiState.splitError,
                        paymentFrequencyPickerState = paymentFrequency,
                        paymentAssignations = paymentSplitAssignation,
                        onShowBottomSheet = { bottomSheet = it },
                        onGetGroupMembers = { groupId -> uiState.membersByGroupMap[groupId].orEmpty() },
                        onOpenFullGallery = { index, gallery ->
                            fullGalleryIndex = index
                            fullGallery.clear()
                            fullGallery.addAll(gallery)
                        }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Fixed 24 dp gap between the last form field and the create button.
                    Spacer(modifier = Modifier.height(24.dp))
                    // ExpensesFormCreationSubmit receives the input holders themselves, not copies of
                    // their values. It reads them at click time.
                    Button(
                        onClick = ExpensesFormCreationSubmit(
                            imageState = imageInput,
                            nameState = nameInput,
                            groupPickerState = groupPicker,
                            groupMemberPickerState = groupMemberPicker,
                            dateInputState = dateInput,
                            amountInputState = amountInput,
                            paymentSplitPickerState = paymentSplitPicker,
                            paymentSplitAssignation = paymentSplitAssignation,
                            multiImageInputState = multiImageInput,
                            isPeriodicSelectedState = isPeriodicSelectedState,
                            periodicDateInputState = periodicDateInput,
                            paymentFrequencyPickerState = paymentFrequency,
                            onCreateExpense = onCreateExpense
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isButtonEnabled
                    ) {
                        // The button's label. While isButtonEnabled is false, clicks never reach
                        // the submit handler.
                        Text(
                            text = stringResource(R.string.create_expense_button),
                            color = TribePlannerTheme.colorScheme.onPrimary,
                            style = TribePlannerTheme.typography.main.bodyLarge,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        )

        // Receives uiState.error as its model. Dismissal is only reported upward through
        // onDismissError; nothing local changes here.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )

        // Driven by uiState.isLoading alone and drawn last in the Box, above the scaffold and the
        // dialog.
        Loader(visible = uiState.isLoading)
    }

    // Open only while bottomSheet is PaymentSplitByPercentage. It gets the current amount, the
    // selected group's cached members and the shared assignation map. onCancel always closes the
    // sheet, and resets the split picker only when isValid is false, so a valid earlier choice is
    // kept. onAccept closes the sheet and turns the split summary flag on.
    PaymentSplitByPercentageBottomSheet(
        visible = bottomSheet == ExpensesFormCreationBottomSheet.PaymentSplitByPercentage,
        amount = amountInput.inputAmount,
        members = uiState.membersByGroupMap[groupPicker.selected?.id ?: ""].orEmpty(),
        assignations = paymentSplitAssignation,
        onCancel = { isValid ->
            bottomSheet = null
            if (!isValid) {
                paymentSplitPicker.reset()
            }
        },
        onAccept = {
            bottomSheet = null
            isPaymentSplitResumeVisibleState.value = true
        }
    )

    // Same wiring and callbacks as the percentage sheet, opened by PaymentSplitByFixed. It writes
    // the same paymentSplitAssignation map, so entries left by one sheet are still present when
    // the other opens.
    PaymentSplitByFixedBottomSheet(
        visible = bottomSheet == ExpensesFormCreationBottomSheet.PaymentSplitByFixed,
        amount = amountInput.inputAmount,
        members = uiState.membersByGroupMap[groupPicker.selected?.id ?: ""].orEmpty(),
        assignations = paymentSplitAssignation,
        onCancel = { isValid ->
            bottomSheet = null
            if (!isValid) {
                paymentSplitPicker.reset()
            }
        },
        onAccept = {
            bottomSheet = null
            isPaymentSplitResumeVisibleState.value = true
        }
    )

    // Composed only while fullGallery holds images. It starts at fullGalleryIndex, and onBack
    // clears the list, which removes the gallery at the next recomposition.
    if (fullGallery.isNotEmpty()) {
        FullScreenGallery(
            images = fullGallery,
            initialIndex = fullGalleryIndex,
            title = stringResource(R.string.image_gallery),
            onBack = { fullGallery.clear() }
        )
    }
}

/**
 * Placeholder screen: the shared top bar over a pulsing outline of the form. It takes no state,
 * and onBack is its only callback.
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
                        text = stringResource(R.string.create_new_expense_title),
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
                            contentDescription = stringResource(R.string.back),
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
                // true selects the animated alpha in NewExpenseFormShimmer, where false would fix
                // it at 0.1.
                NewExpenseFormShimmer(
                    loadingScreen = true
                )
            }
        }
    )
}

/**
 * Error screen that shows a single centred card with the group-loading error text. It offers no
 * retry; onBack is its only callback.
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
                        text = stringResource(R.string.create_new_expense_title),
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
                            contentDescription = stringResource(R.string.back),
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
                // Fills the padded width, and Arrangement.Center puts it in the middle of the
                // screen vertically.
                EmptySectionCard(
                    text = stringResource(R.string.error_load_groups),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    )
}

/**
 * Placeholder for the form while the groups load: blocks where the image, the fields and the
 * button go. With loadingScreen the blocks pulse to show that loading is in progress.
 */
@Composable
private fun NewExpenseFormShimmer(
    loadingScreen: Boolean
) {
    // rememberInfiniteTransition is called only on the loadingScreen branch, so its animation
    // starts from scratch if the flag turns true later. The alpha runs 0.1 to 0.3 over 800 ms and
    // then back, so one full pulse takes 1.6 s. Without loading it stays at 0.1.
    val alpha = if (loadingScreen) {
        val transition = rememberInfiniteTransition(label = "shimmer")
        transition.animateFloat(
            initialValue = 0.1f,
            targetValue = 0.3f,
            animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
            label = "shimmerAlpha"
        ).value
    } else {
        0.1f
    }
    // Every placeholder block shares this one colour, so all of them pulse in step. For example,
    // halfway through a pulse the alpha is 0.2 on onSurface.
    val color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = alpha)
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 140 dp circle stands in for the expense image picker.
        Box(modifier = Modifier.size(140.dp).background(color, CircleShape))
        // Five 56 dp field blocks, each after a 16 dp gap, take 5 × (16 + 56) = 360 dp.
        repeat(5) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.fillMaxWidth().height(56.dp).background(color, RoundedCornerShape(4.dp)))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The pill stands in for the create button. With the 140 dp circle, the 360 dp of fields
        // and the 24 dp gap, the whole shimmer is 564 dp tall.
        Box(modifier = Modifier.fillMaxWidth().height(40.dp).background(color, CircleShape))
    }
}

/**
 * Card with a centred message, for a section that has nothing to show.
 */
@Composable
private fun EmptySectionCard(
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier decides the width. The 16 dp corners and the surfaceContainerLow
    // colour set the card apart from the background.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = TribePlannerTheme.colorScheme.surfaceContainerLow
    ) {
        // The 24 dp padding is applied inside the Surface, so it insets the text from the card
        // edge instead of adding margin outside it. Long messages wrap, and each line is centred.
        Text(
            text = text,
            modifier = Modifier.padding(24.dp),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium,
            textAlign = TextAlign.Center
        )
    }
}
