/*
 * Renders one page of the group detail pager, showing either the group's events or its expenses
 * depending on the page index. The index becomes a tab through its position in GroupDetailTab
 * entries, so page order follows that enum's declaration order. Item clicks are reduced to their
 * ids before they reach the caller's callbacks.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.components.GroupDetailsEvents
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.components.GroupDetailsExpenses
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailTab

@Composable
internal fun GroupDetailPage(
    uiState: GroupDetailUiState.Idle,
    currentPage: Int,
    onOpenEvent: (eventId: String) -> Unit,
    onCreateEventClick: () -> Unit,
    onOpenExpense: (expenseId: String) -> Unit,
    onCreateExpenseClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxHeight()) {
        // entries[currentPage] throws IndexOutOfBoundsException when currentPage is negative or
        // not below the number of tabs; for example, page 1 picks the second declared entry.
        val tab = GroupDetailTab.entries[currentPage]
        when (tab) {
            GroupDetailTab.Events -> {
                GroupDetailsEvents(
                    events = uiState.detail.events,
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    onClick = { event: EventResumeUiModel -> onOpenEvent(event.id) },
                    onCreateEvent = onCreateEventClick,
                )
            }

            GroupDetailTab.Expenses -> {
                GroupDetailsExpenses(
                    expenses = uiState.detail.expenses,
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    onClick = { expense: ExpenseResumeUiModel -> onOpenExpense(expense.id) },
                    onCreateExpense = onCreateExpenseClick,
                )
            }
        }
    }
}
