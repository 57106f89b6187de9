/*
 * Renders an expense's detail from an already loaded Idle state, and also provides the screens
 * shown before the detail arrives and when loading fails. The main screen reads everything from
 * uiState.detail and sends user actions out through callbacks whose receiver is that same detail.
 * Transient UI choices live in remembered local state: which bottom sheet is open, which payment
 * is being validated, the gallery contents and start index, and which confirmation dialog is
 * pending. Feedback dialogs, errors and the loader are driven by uiState instead, so closing them
 * goes back through callbacks to whoever owns that state.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.image.FullScreenGallery
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ConfirmationDialog.Archive
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ConfirmationDialog.Delete
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailUiState.Idle
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components.AttachmentsCarousel
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components.AutoValidatePaymentBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components.PayBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components.PaymentDetailResumeList
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components.PaymentPendingBanner
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components.ValidatePaymentBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel.Payment

/**
 * Stateless with respect to expense data: every action lambda has ExpenseDetailUiModel as its
 * receiver and is called as callback(uiState.detail, ...), so the caller always gets the detail
 * currently shown. The Box holds the Scaffold plus the dialogs and loader, while the three bottom
 * sheets and the full-screen gallery are composed after the Box, as siblings of it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpenseDetailScreen(
    uiState: Idle,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onCloseDeletedDialog: () -> Unit,
    onCloseArchivedDialog: () -> Unit,
    onRegisterPayment: ExpenseDetailUiModel.(PaymentMethod) -> Unit,
    onValidatePayment: ExpenseDetailUiModel.(Payment) -> Unit,
    onArchiveExpense: ExpenseDetailUiModel.() -> Unit,
    onDeleteExpense: ExpenseDetailUiModel.() -> Unit,
    onEditExpense: ExpenseDetailUiModel.() -> Unit,
) {
    // Set to true from two places, the pending payment banner and the payment list's register
    // action, so both open the same PayBottomSheet.
    val isPayBottomSheetVisible = remember { mutableStateOf(false) }
    val isValidateBottomSheetVisible = remember { mutableStateOf(false) }
    val isAutoValidateBottomSheetVisible = remember { mutableStateOf(false) }
    // Shared by both validation sheets. Each list callback stores the payment before it flips a
    // sheet's visibility, so the sheet gets its payment in the same recomposition. The value is
    // not reset when a sheet closes.
    val paymentToValidateSelected = remember { mutableStateOf<Payment?>(null) }

    // Position within the attachments that was tapped in the carousel; used only as the gallery's
    // initialIndex.
    val fullGalleryIndex = remember { mutableIntStateOf(0) }
    // Doubles as the gallery's open flag: the gallery is composed while this list is non-empty and
    // closed by clearing it.
    val fullGallery = remember { mutableStateListOf<Uri>() }

    // null means no confirmation is pending; Delete or Archive selects which
    // CriticalConfirmationDialog the when block below shows.
    val confirmationDialog = remember { mutableStateOf<ConfirmationDialog?>(null) }

    // Passed to the non-composable helpers topBarSubtitle and ownerOrYou, which resolve strings
    // with Context.getString instead of stringResource.
    val context = LocalContext.current

    // A Box lets the dialogs and the loader be composed on top of the Scaffold rather than inside
    // its content column.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                    title = {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = uiState.detail.name,
                                color = TribePlannerTheme.colorScheme.onSurface,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TribePlannerTheme.typography.main.titleMedium,
                            )

                            // Example: group "Trip" with other members Ana and Bo gives "Trip "
                            // followed by expense_members_and_you formatted with "Ana, Bo". The
                            // text is cut to one line with an ellipsis.
                            val subtitle = uiState.detail.topBarSubtitle(context)

                            Text(
                                text = subtitle,
                                color = TribePlannerTheme.colorScheme.onSurface,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TribePlannerTheme.typography.main.labelMedium,
                            )
                        }
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = onBack,
                        ) {
                            Icon(
                                tint = TribePlannerTheme.colorScheme.onSurface,
                                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                                contentDescription = stringResource(R.string.back),
                            )
                        }
                    },
                    actions = {
                        if (uiState.detail.userIsOwner) {
                            // Delete is offered only for a deletable expense that is not archived.
                            if (uiState.detail.isDeletable && uiState.detail.isArchived.not()) {
                                IconButton(
                                    modifier = Modifier.testTag("${uiState.detail.id}-expense-detail:toolbar:delete"),
                                    onClick = { confirmationDialog.value = Delete },
                                ) {
                                    Icon(
                                        tint = TribePlannerTheme.colorScheme.onSurface,
                                        imageVector = Icons.Rounded.DeleteForever,
                                        contentDescription = null,
                                    )
                                }
                            }

                            // Edit and Archive use opposite isArchivable conditions, so an owner
                            // of an expense that is not archived sees exactly one of the two. An
                            // archived expense shows neither of them and no Delete.
                            if (uiState.detail.isArchivable.not() && uiState.detail.isArchived.not()) {
                                IconButton(
                                    modifier = Modifier.testTag("${uiState.detail.id}-expense-detail:toolbar:edit"),
                                    onClick = {
                                        onEditExpense(uiState.detail)
                                    },
                                ) {
                                    Icon(
                                        tint = TribePlannerTheme.colorScheme.onSurface,
                                        imageVector = Icons.Rounded.Edit,
                                        contentDescription = null,
                                    )
                                }
                            }

                            // Only sets the pending dialog. Archiving itself happens after the
                            // user confirms in the dialog below.
                            if (uiState.detail.isArchivable && uiState.detail.isArchived.not()) {
                                IconButton(
                                    modifier = Modifier.testTag("${uiState.detail.id}-expense-detail:toolbar:archive"),
                                    onClick = { confirmationDialog.value = Archive },
                                ) {
                                    Icon(
                                        tint = TribePlannerTheme.colorScheme.onSurface,
                                        imageVector = Icons.Rounded.Archive,
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                    },
                )
            },
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddings)
                    .verticalScroll(state = rememberScrollState())
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A heading marks archived expenses. The same isArchived flag dims the image,
                // amount, owner line and date below.
                if (uiState.detail.isArchived) {
                    Text(
                        text = stringResource(R.string.expense_archived),
                        style = TribePlannerTheme.typography.main.headlineMedium,
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // 0.38 alpha is the dimmed look for archived expenses, matching the text colour
                // alpha used further down. imageUrl falls back to the bundled expense drawable.
                RoundAsyncImage(
                    modifier = Modifier
                        .size(140.dp)
                        .alpha(if (uiState.detail.isArchived) 0.38f else 1f),
                    model = uiState.detail.imageUrl,
                    fallback = painterResource(id = R.drawable.expense),
                    contentScale = ContentScale.Crop,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Two decimals with a fixed euro sign, for example 12.5 gives "12.50 €".
                // String.format uses the default locale, so the decimal separator can be a comma.
                Text(
                    text = "%.2f €".format(uiState.detail.amount),
                    color = if (uiState.detail.isArchived) {
                        TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    } else {
                        TribePlannerTheme.colorScheme.onSurface
                    },
                    style = TribePlannerTheme.typography.main.headlineMedium,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Exact equality on the Double chooses the singular wording. An amount of 1.0 uses
                // expense_amount_one_advanced_by, while 0.99 or 2.5 use the other string. Both
                // receive either "you" or the owner's username from ownerOrYou.
                Text(
                    text = if (uiState.detail.amount == 1.0) {
                        stringResource(R.string.expense_amount_one_advanced_by, uiState.detail.ownerOrYou(context))
                    } else {
                        stringResource(R.string.expense_amount_no_one_advanced_by, uiState.detail.ownerOrYou(context))
                    },
                    color = if (uiState.detail.isArchived) {
                        TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    } else {
                        TribePlannerTheme.colorScheme.onSurface
                    },
                    style = TribePlannerTheme.typography.main.titleMedium,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The date stays readable at 0.7 alpha and drops to 0.38 when the expense is
                // archived.
                Text(
                    text = uiState.detail.date,
                    color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = if (uiState.detail.isArchived.not()) .7f else .38f),
                    style = TribePlannerTheme.typography.main.labelMedium.copy(fontStyle = FontStyle.Italic),
                )

                // The banner appears only when the user still owes and the expense is not
                // archived. Its spacer is inside the condition, so no gap is left when it is
                // hidden.
                if (uiState.detail.userOwes && uiState.detail.isArchived.not()) {
                    Spacer(modifier = Modifier.height(16.dp))

                    PaymentPendingBanner(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { isPayBottomSheetVisible.value = true },
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // All three callbacks only change local state. onValidate and onAutoValidate store
                // the chosen payment and open their matching sheet, and onRegisterPayment opens
                // the same pay sheet as the banner.
                PaymentDetailResumeList(
                    detail = uiState.detail,
                    modifier = Modifier.fillMaxWidth(),
                    onValidate = {
                        paymentToValidateSelected.value = it
                        isValidateBottomSheetVisible.value = true
                    },
                    onAutoValidate = {
                        paymentToValidateSelected.value = it
                        isAutoValidateBottomSheetVisible.value = true
                    },
                    onRegisterPayment = {
                        isPayBottomSheetVisible.value = true
                    },
                )

                if (uiState.detail.hasAttachments) {
                    Spacer(modifier = Modifier.height(16.dp))

                    // The index the carousel reports is used against attachmentsUri, so its
                    // position must match the same item in attachments.
                    AttachmentsCarousel(
                        modifier = Modifier.fillMaxWidth(),
                        images = uiState.detail.attachments,
                        onClick = {
                            // Filling the gallery opens it at the selected attachment
                            fullGalleryIndex.intValue = it
                            fullGallery.addAll(uiState.detail.attachmentsUri)
                        },
                    )
                }
            }
        }

        // Reading confirmationDialog.value here means setting it anywhere in the screen recomposes
        // this block. The else branch covers null.
        when (confirmationDialog.value) {
            Delete -> {
                // Delete uses the dialog's default confirm label, while Archive passes its own.
                CriticalConfirmationDialog(
                    title = stringResource(R.string.expense_delete_advise_title),
                    description = stringResource(R.string.expense_delete_advise_text, uiState.detail.name),
                    onDismiss = { confirmationDialog.value = null },
                    onConfirm = {
                        confirmationDialog.value = null
                        onDeleteExpense(uiState.detail)
                    },
                )
            }

            // Same flow as Delete, but the confirm button reads "archive" and confirming calls
            // onArchiveExpense.
            Archive -> {
                CriticalConfirmationDialog(
                    title = stringResource(R.string.expense_archive_advise_title),
                    description = stringResource(R.string.expense_archive_advise_text, uiState.detail.name),
                    confirmButton = stringResource(R.string.archive),
                    onDismiss = { confirmationDialog.value = null },
                    onConfirm = {
                        confirmationDialog.value = null
                        onArchiveExpense(uiState.detail)
                    },
                )
            }

            else -> Unit
        }

        // These success dialogs come from uiState, not local state. Only the caller can hide them
        // again after it gets onCloseDeletedDialog or onCloseArchivedDialog.
        if (uiState.isDeletedDialogVisible) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                buttonText = stringResource(R.string.okay),
                title = stringResource(R.string.expense_deleted_title),
                description = stringResource(R.string.expense_deleted_text),
                onDismiss = onCloseDeletedDialog,
            )
        }

        if (uiState.isArchivedDialogVisible) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                buttonText = stringResource(R.string.okay),
                title = stringResource(R.string.expense_archived_title),
                description = stringResource(R.string.expense_archived_text),
                onDismiss = onCloseArchivedDialog,
            )
        }

        // The error model is handed over as it is. Dismissal is passed up through onDismissError
        // so the caller can clear uiState.error.
        ErrorDialog(model = uiState.error) {
            onDismissError()
        }

        // Composed last in the Box, so it is drawn above the scaffold content while
        // uiState.isLoading is true.
        Loader(visible = uiState.isLoading)
    }

    // Always composed; its visible flag opens and closes it. A chosen PaymentMethod goes to
    // onRegisterPayment with the current detail as receiver.
    PayBottomSheet(
        visible = isPayBottomSheetVisible.value,
        detail = uiState.detail,
        onPay = {
            onRegisterPayment(uiState.detail, it)
        },
        onDismiss = { isPayBottomSheetVisible.value = false },
    )

    // Validating forwards the payment to onValidatePayment and then hides this sheet. Dismissing
    // only hides it and keeps paymentToValidateSelected.
    ValidatePaymentBottomSheet(
        visible = isValidateBottomSheetVisible.value,
        payment = paymentToValidateSelected.value,
        onValidate = {
            onValidatePayment(uiState.detail, it)
            isValidateBottomSheetVisible.value = false
        },
        onDismiss = { isValidateBottomSheetVisible.value = false },
    )

    // Same as the manual validation sheet, including the shared onValidatePayment callback. It
    // differs only in which sheet is shown and which visibility flag it resets.
    AutoValidatePaymentBottomSheet(
        visible = isAutoValidateBottomSheetVisible.value,
        payment = paymentToValidateSelected.value,
        onValidate = {
            onValidatePayment(uiState.detail, it)
            isAutoValidateBottomSheetVisible.value = false
        },
        onDismiss = { isAutoValidateBottomSheetVisible.value = false },
    )

    // Opened when the carousel fills fullGallery. Back clears the list, which removes the gallery
    // on the next recomposition, while fullGalleryIndex keeps its last value until the next tap.
    if (fullGallery.isNotEmpty()) {
        FullScreenGallery(
            images = fullGallery,
            initialIndex = fullGalleryIndex.intValue,
            title = stringResource(R.string.files_attached),
            onBack = { fullGallery.clear() },
        )
    }
}

/**
 * Builds the subtitle from the group name, a space, and expense_members_and_you formatted with the
 * other members' usernames joined by ", ". With no other members the argument is an empty string,
 * and the resource text is still appended.
 */
private fun ExpenseDetailUiModel.topBarSubtitle(context: Context): String {
    return group.name + " " + context.getString(
        R.string.expense_members_and_you,
        otherMembers.joinToString(
            separator = ", ",
            transform = { member -> member.username },
        ),
    )
}

/**
 * When the user is the owner this returns the localized "you" pronoun, otherwise the owner's
 * username.
 */
private fun ExpenseDetailUiModel.ownerOrYou(context: Context): String {
    return (if (userIsOwner) context.getString(R.string.you_personal_pronoun) else owner.username)
}

/**
 * This is a placeholder shown before the detail loads. It has an empty top bar and the content
 * loading indicator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpenseDetailInitialLoadingScreen() {
    // The Box adds 80dp of bottom padding around the Scaffold. Its Scaffold has an empty top bar
    // and no actions, because no detail is loaded yet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp),
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopAppBar(title = {}) },
            content = {
                ContentLoadingIndicator(
                    modifier = Modifier.padding(it),
                )
            },
        )
    }
}

/**
 * Used when the detail cannot be shown: a fixed title stands in for the expense name and the back
 * button still calls onBack. The body is ExpenseDetailErrorContent, which gets the Scaffold
 * padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpenseDetailErrorScreen(
    onBack: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface,
                ),
                title = {
                    Text(
                        text = stringResource(R.string.expense_details_title),
                        color = TribePlannerTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TribePlannerTheme.typography.main.titleMedium,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                    ) {
                        Icon(
                            tint = TribePlannerTheme.colorScheme.onSurface,
                            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                            contentDescription = stringResource(R.string.back),
                        )
                    }
                },
            )
        },
        content = { ExpenseDetailErrorContent(it) },
    )
}

/**
 * Stands in for the detail while it loads: a progress indicator centred in the content area.
 */
@Composable
private fun ContentLoadingIndicator(
    modifier: Modifier = Modifier,
) {
    // fillMaxSize with centred content places the spinner in the middle of whatever area the
    // passed modifier leaves, here the padded Scaffold content.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
