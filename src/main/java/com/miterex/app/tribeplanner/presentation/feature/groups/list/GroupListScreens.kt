/*
 * Draws the groups screen in three states as Compose screens: a filled list, an empty prompt, and
 * a loading shell with only the top bar. Each screen puts a Scaffold inside a Box with 80dp of
 * bottom padding. Box draws its children in order, so the dialogs and loader declared after the
 * Scaffold sit on top of it. GroupListScreen keeps only one piece of local state: the group
 * waiting for delete confirmation. Every real action, such as deletion, pin toggling, navigation,
 * creation and closing dialogs, goes back to the caller through lambdas. The caller's uiState then
 * decides which error, success dialog and loader appear.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.emptystate.EmptyState
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.feature.groups.list.components.GroupItem

/**
 * Shows the Idle state. Each row's callbacks pass a group to the caller, and deletion goes through
 * a local confirmation dialog before onDeleteGroup is called.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupListScreen(
    uiState: GroupListUiState.Idle,
    onGroupClick: (Group) -> Unit,
    onChangeGroupPinState: (Group) -> Unit,
    onDismissError: () -> Unit,
    onDeleteGroup: (Group) -> Unit,
    onCreateGroup: () -> Unit,
    onCloseDeletedDialog: () -> Unit,
) {
    // A non-null value means the confirmation dialog is open for that group, and setting it back
    // to null closes the dialog. Because this uses remember rather than rememberSaveable, the
    // pending choice is lost if the screen is recreated.
    var deleteConfirmationDialog by remember { mutableStateOf<Group?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.groups)) },
                )
            },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = onCreateGroup,
                    shape = CircleShape,
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Add,
                        contentDescription = null,
                    )
                }
            },
        ) { paddings ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
                    .padding(horizontal = 24.dp),
            ) {
                // Adds an empty item that draws nothing, so the list starts with one slot of no
                // content before the groups.
                item { }
                // Each callback calls model.simplify() when the event fires, not during
                // composition. The delete callback stores that result, so the dialog's name,
                // events and expenses come from the simplified group.
                items(uiState.groups) { model ->
                    GroupItem(
                        group = model,
                        onClick = { onGroupClick(model.simplify()) },
                        onDelete = { deleteConfirmationDialog = model.simplify() },
                        onChangePinState = { onChangeGroupPinState(model.simplify()) },
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
                item { }
            }
        }
        // This screen holds no error state of its own, so the dialog follows uiState.error, and
        // dismissal is only reported through onDismissError.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )
        // The message below is built only while a group is pending, and it is rebuilt on each
        // recomposition of this block.
        deleteConfirmationDialog?.let { group ->
            val deleteAdviseTitle = stringResource(R.string.group_delete_advise_title)
            // For example, a group with 2 events and no expenses gives: the intro line, a blank
            // line, the "has" header, the events plural for 2, a blank line, the end text, and the
            // action-undone line. The expenses line is skipped. A group with neither gets only the
            // intro and the action-undone line. Every line, including the last, ends with a
            // newline because appendLine is used throughout.
            val deleteAdviseMessage = buildString {
                appendLine(stringResource(R.string.group_delete_advise_initial_text, group.name))
                if (group.expenses.isNotEmpty() || group.events.isNotEmpty()) {
                    appendLine()
                    appendLine(stringResource(R.string.group_delete_advise_group_has))
                }
                if (group.events.isNotEmpty()) {
                    // The count is passed twice: the first picks the plural form and the second
                    // fills the format argument.
                    appendLine(
                        pluralStringResource(
                            R.plurals.groups_delete_advise_events_count,
                            group.events.size,
                            group.events.size
                        )
                    )
                }
                if (group.expenses.isNotEmpty()) {
                    appendLine(
                        pluralStringResource(
                            R.plurals.groups_delete_advise_expenses_count,
                            group.expenses.size,
                            group.expenses.size
                        )
                    )
                }
                if (group.expenses.isNotEmpty() || group.events.isNotEmpty()) {
                    appendLine()
                    appendLine(stringResource(R.string.group_delete_advise_end_text))
                }
                appendLine(stringResource(R.string.group_delete_advise_action_undone))
            }
            // Confirming calls onDeleteGroup before clearing the pending group, so the caller
            // receives the group even though the dialog closes in the same click. Dismissing only
            // clears the group and deletes nothing.
            CriticalConfirmationDialog(
                title = deleteAdviseTitle,
                description = deleteAdviseMessage,
                onDismiss = { deleteConfirmationDialog = null },
                onConfirm = {
                    onDeleteGroup(group)
                    deleteConfirmationDialog = null
                }
            )
        }
        // The success dialog depends only on the caller's flag, so it stays visible until the
        // caller clears the flag after onCloseDeletedDialog.
        if (uiState.isDeletedDialogVisible) {
            FeedbackDialog(
                title = stringResource(R.string.group_deleted_title),
                description = stringResource(R.string.group_deleted_text),
                icon = Icons.Rounded.CheckCircleOutline,
                buttonText = stringResource(R.string.okay),
                onDismiss = onCloseDeletedDialog,
            )
        }
        // Declared last in the Box, so the loader draws above the list and the dialogs in this
        // Box.
        Loader(visible = uiState.isLoading)
    }
}

/**
 * Shows the Empty state, with a call to create a group in place of the list. Unlike
 * GroupListScreen, it has no floating action button, so creation starts only from the EmptyState
 * button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupListEmptyScreen(
    uiState: GroupListUiState.Empty,
    onCreateGroup: () -> Unit,
    onDismissError: () -> Unit,
) {
    // Uses the same Box and 80dp bottom padding as the list screen, so overlays stack above the
    // Scaffold in the same way.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.groups)) },
                )
            },
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(paddings)
                    .padding(24.dp)
            ) {
                Spacer(modifier = Modifier.weight(0.5f))
                EmptyState(
                    title = stringResource(R.string.no_groups),
                    description = stringResource(R.string.no_groups_message),
                    modifier = Modifier.fillMaxWidth(),
                    button = {
                        Button(
                            onClick = onCreateGroup,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // This button and the error dismissal are the only ways the user can
                            // act on this screen.
                            Text(text = stringResource(R.string.create_new_group_button))
                        }
                    },
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )
        // Even in the empty state, uiState.isLoading can show the loader above the content.
        Loader(visible = uiState.isLoading)
    }
}

/**
 * Draws only the top bar with an empty body, and it has no Loader, so nothing on this screen
 * signals that loading is in progress.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupListLoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The content lambda ignores its paddings argument and draws nothing.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.groups)) },
                )
            },
        ) { }
    }
}
