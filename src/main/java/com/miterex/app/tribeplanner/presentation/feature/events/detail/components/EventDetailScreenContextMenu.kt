/*
 * Shows an icon button that opens a dropdown of actions for the event on the detail screen. Which
 * items appear depends on the kind of screen state and on the event's own flags. The main
 * composable works out the visibility flags and the event model from the state and keeps the open
 * or closed flag itself. Each item runs its callback and then closes the menu. Private helpers
 * supply the item labels from string resources, and only the next-stage label varies with the
 * event.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.feature.events.detail.EventDetailUiState
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage

@Composable
fun EventDetailScreenContextMenu(
    uiState: EventDetailUiState,
    onEdit: () -> Unit = {},
    onDelete: () -> Unit,
    onArchive: () -> Unit,
    onEventNextStageDialog: (eventDetailsUiModel: EventDetailUiModel) -> Unit = {},
    onCreateEventExpenses: () -> Unit = {}
) {

    // Open or closed flag held across recompositions; it starts closed and is reset by dismissing
    // the menu or choosing any item.
    val isContextMenuOpen = remember { mutableStateOf(false) }

    // Next-stage is offered only in the Proposing, Voting and Waiting states, so Closing and both
    // empty states never show it.
    val isVisibleNextStage =
        uiState is EventDetailUiState.Proposing || uiState is EventDetailUiState.Voting || uiState is EventDetailUiState.Waiting

    // Expense creation is offered only in the Waiting and Closing states.
    val isVisibleCreateEventExpenses =
        uiState is EventDetailUiState.Waiting || uiState is EventDetailUiState.Closing

    // Only these six states carry a detail model; any other state gives null, and the menu then
    // opens with no items because the let block below is skipped.
    val eventDetailsUiModel: EventDetailUiModel? = when (uiState) {
        is EventDetailUiState.ProposingEmpty -> uiState.detail
        is EventDetailUiState.NoProposingEmpty -> uiState.detail
        is EventDetailUiState.Proposing -> uiState.detail
        is EventDetailUiState.Voting -> uiState.detail
        is EventDetailUiState.Waiting -> uiState.detail
        is EventDetailUiState.Closing -> uiState.detail
        else -> null
    }

    Box(modifier = Modifier.size(32.dp)) {
        IconButton(onClick = { isContextMenuOpen.value = true }) {
            EventDetailScreenContextMenuIcon()
        }

        DropdownMenu(
            expanded = isContextMenuOpen.value,
            onDismissRequest = { isContextMenuOpen.value = false }
        ) {

            // Every item needs the model, so with a null model the button still opens an empty
            // menu.
            eventDetailsUiModel?.let { event ->
                if (!event.isArchived && event.currentStage != EventStage.Closing) {
                    DropdownMenuItem(
                        text = { EditMenuItemText(event) },
                        onClick = {
                            onEdit()
                            isContextMenuOpen.value = false
                        }
                    )
                }

                // Archive visibility comes only from the model's own flag, whatever the screen
                // state is.
                if (event.isArchivable) {
                    DropdownMenuItem(
                        text = { ArchiveMenuItemText(event) },
                        onClick = {
                            onArchive()
                            isContextMenuOpen.value = false
                        }
                    )
                }

                if (isVisibleNextStage) {

                    // Archived events never get the next-stage item, even in a state that allows
                    // it.
                    if (!event.isArchived) {
                        DropdownMenuItem(
                            text = { NextStageMenuItemText(event) },
                            onClick = {
                                onEventNextStageDialog(event)
                                isContextMenuOpen.value = false
                            }
                        )
                    }
                }

                if (isVisibleCreateEventExpenses) {
                    // Archived events never get the expense item either.
                    if (!event.isArchived) {
                        DropdownMenuItem(
                            text = { CreateEventExpensesMenuItemText(event) },
                            onClick = {
                                onCreateEventExpenses()
                                isContextMenuOpen.value = false
                            }
                        )
                    }
                }

                // Delete has no condition, so it appears whenever a model exists, archived or not.
                DropdownMenuItem(
                    text = { DeleteMenuItemText(event) },
                    onClick = {
                        onDelete()
                        isContextMenuOpen.value = false
                    }
                )
            }
        }
    }
}

/**
 * Delegates the icon to a shared holder so this menu keeps no icon of its own.
 */
@Composable
private fun EventDetailScreenContextMenuIcon() = EventDetailScreenContextMenuComposables.contextMenuIcon()

@Composable
private fun EditMenuItemText(event: EventDetailUiModel) {
    Text(text = stringResource(R.string.edit))
}

@Composable
private fun ArchiveMenuItemText(event: EventDetailUiModel) {
    Text(text = stringResource(R.string.archive))
}

@Composable
private fun NextStageMenuItemText(event: EventDetailUiModel) {
    Text(
        text = when (event.currentStage) {
            EventStage.Proposing -> stringResource(R.string.event_next_stage_voting)
            EventStage.Voting -> stringResource(R.string.event_next_stage_waiting)
            else -> stringResource(R.string.event_next_stage_closing)
        }
    )
}

@Composable
private fun CreateEventExpensesMenuItemText(event: EventDetailUiModel) {
    Text(text = stringResource(R.string.event_create_expenses_from_event))
}

@Composable
private fun DeleteMenuItemText(event: EventDetailUiModel) {
    Text(text = stringResource(R.string.delete))
}
