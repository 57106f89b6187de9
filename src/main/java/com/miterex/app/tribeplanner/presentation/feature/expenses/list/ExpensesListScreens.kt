/*
 * Renders the expenses list feature as three screens, one for each list state: a populated list
 * with per-item actions, an empty state that offers to create an expense, and a loading shell that
 * shows only the header. Data comes in through the ui state and user actions go out through
 * callbacks. The populated screen also keeps one piece of local state, a pending archive or delete
 * request. Archive and delete requests reach the caller only after the user confirms them in a
 * dialog. Result dialogs, errors and the loader are driven entirely by flags on the ui state.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.emptystate.EmptyState
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.components.ExpenseItem
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel

/**
 * Item clicks and pin toggles are forwarded at once, but archive and delete are held in local
 * state until confirmed. The deleted and archived feedback dialogs stay up until the caller clears
 * their flags on the ui state through the close callbacks.
 */
@Composable
fun ExpensesListScreen(
    uiState: ExpensesListUiState.Idle,
    onCreateExpense: () -> Unit,
    onDismissError: () -> Unit,
    onCloseDeletedDialog: () -> Unit,
    onCloseArchivedDialog: () -> Unit,
    onExpenseClick: (ExpenseResumeUiModel) -> Unit,
    onChangeExpensePinState: (ExpenseResumeUiModel) -> Unit,
    onArchiveExpense: (ExpenseResumeUiModel) -> Unit,
    onDeleteExpense: (ExpenseResumeUiModel) -> Unit,
) {
    // Archive or delete request waiting for the user's confirmation
    var criticalConfirmationDialog: CriticalConfirmationDialog? by remember {
        // Null means no confirmation is pending. Because this uses remember, a pending request
        // lasts across recompositions, but it is lost if the composition itself is rebuilt.
        mutableStateOf(null)
    }

    // The 80dp bottom inset is repeated on all three screens, so the header and content sit in the
    // same place when the state switches between them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp)
    ) {
        // The Scaffold passes the top bar's space to the content as paddings, which the list
        // applies before its own horizontal margin.
        Scaffold(
            topBar = { Header() },
            modifier = Modifier.fillMaxSize(),
            floatingActionButton = {
                FloatingActionButton(
                    onClick = onCreateExpense,
                    shape = CircleShape,
                    content = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
                )
            },
            content = { paddings ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings)
                        .padding(horizontal = 24.dp)
                ) {
                    // The leading 16dp gap separates the first card from the app bar.
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                    // Archive and delete only record which expense was chosen, so the confirmation
                    // dialog below can show its name and pass the same item on.
                    items(uiState.expenses) { expense ->
                        ExpenseItem(
                            expense = expense,
                            onClick = { onExpenseClick(expense) },
                            onChangePinState = { onChangeExpensePinState(expense) },
                            onArchive = {
                                criticalConfirmationDialog = CriticalConfirmationDialog.Archive(
                                    expense = expense
                                )
                            },
                            onDelete = {
                                criticalConfirmationDialog = CriticalConfirmationDialog.Delete(
                                    expense = expense
                                )
                            },
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }
                    // The trailing 80dp lets the last card scroll clear of the floating action
                    // button, which the Scaffold draws over the content.
                    item { Spacer(modifier = Modifier.height(80.dp)) }
                }
            }
        )
        // It is placed in the Box after the Scaffold so that it layers above the list.
        ErrorDialog(model = uiState.error, onDismiss = onDismissError)
        // Binding to d smart-casts the delegated state and keeps the chosen expense for the
        // confirm lambda. The else branch covers null, when no dialog is shown.
        when (val d = criticalConfirmationDialog) {
            is CriticalConfirmationDialog.Delete -> {
                // On confirm, the state is cleared before onDeleteExpense runs, so the dialog
                // closes while d still holds the expense to delete. Dismissing only clears the
                // state and calls nothing upstream.
                CriticalConfirmationDialog(
                    title = stringResource(R.string.expense_delete_advise_title),
                    description = stringResource(R.string.expense_delete_advise_text, d.expense.name),
                    onDismiss = { criticalConfirmationDialog = null },
                    onConfirm = {
                        criticalConfirmationDialog = null
                        onDeleteExpense(d.expense)
                    }
                )
            }

            is CriticalConfirmationDialog.Archive -> {
                // Unlike the delete variant, this one passes its own confirm button label.
                CriticalConfirmationDialog(
                    title = stringResource(R.string.expense_archive_advise_title),
                    description = stringResource(R.string.expense_archive_advise_text, d.expense.name),
                    onDismiss = { criticalConfirmationDialog = null },
                    confirmButton = stringResource(R.string.archive),
                    onConfirm = {
                        criticalConfirmationDialog = null
                        onArchiveExpense(d.expense)
                    }
                )
            }

            else -> Unit
        }
        // Each feedback dialog has its own flag, so both could show at once if the ui state set
        // both flags to true.
        if (uiState.isDeletedDialogVisible) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.expense_deleted_title),
                description = stringResource(R.string.expense_deleted_text),
                buttonText = stringResource(R.string.okay),
                onDismiss = onCloseDeletedDialog
            )
        }
        if (uiState.isArchivedDialogVisible) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.expense_archived_title),
                description = stringResource(R.string.expense_archived_text),
                buttonText = stringResource(R.string.okay),
                onDismiss = onCloseArchivedDialog
            )
        }
        // As the last child of the Box, the loader draws over the Scaffold and the content beneath
        // it.
        Loader(visible = uiState.isLoading)
    }
}

/**
 * This screen has no floating action button, so creating an expense goes through the empty state's
 * button. It has no item actions, so it needs no confirmation state.
 */
@Composable
fun ExpensesListEmptyScreen(
    uiState: ExpensesListUiState.Empty,
    onCreateExpense: () -> Unit,
    onDismissError: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp)
    ) {
        Scaffold(
            topBar = { Header() },
            modifier = Modifier.fillMaxSize(),
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = rememberScrollState())
                        .padding(paddings)
                        .padding(24.dp)
                ) {
                    Spacer(modifier = Modifier.weight(.5f))
                    EmptyState(
                        title = stringResource(R.string.no_expenses),
                        description = stringResource(R.string.no_expenses_message),
                        modifier = Modifier.fillMaxWidth(),
                        button = {
                            Button(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = onCreateExpense,
                                content = { Text(text = stringResource(R.string.create_new_expense_button)) }
                            )
                        }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        )
        // Errors and loading are still shown here, because the empty state carries its own error
        // and isLoading fields.
        ErrorDialog(model = uiState.error, onDismiss = onDismissError)
        Loader(visible = uiState.isLoading)
    }
}

/**
 * Before any data exists, this screen shows only the header, with no dialogs or loader. It uses
 * the same Box inset as the other screens, so the app bar does not move when the state changes.
 */
@Composable
fun ExpensesListLoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp)
    ) {
        Scaffold(
            topBar = { Header() },
            modifier = Modifier.fillMaxSize(),
            content = {}
        )
    }
}

/**
 * The one title bar used by all three screens. It uses the onSurface color for both the ambient
 * and spot shadow colors, with a 4dp elevation.
 */
@Composable
private fun Header() {
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = stringResource(R.string.expenses),
                style = TribePlannerTheme.typography.secondary.displaySmall,
            )
        },
        modifier = Modifier.shadow(
            elevation = 4.dp,
            ambientColor = TribePlannerTheme.colorScheme.onSurface,
            spotColor = TribePlannerTheme.colorScheme.onSurface,
        ),
    )
}
