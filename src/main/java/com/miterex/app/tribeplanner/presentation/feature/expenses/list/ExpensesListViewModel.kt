/*
 * Loads the user's expenses when created and exposes them as a screen state: a private mutable
 * state is mapped through toUiState into uiState. The pin, archive and delete actions share one
 * pattern. Each finds the domain Expense whose id matches the tapped UI item and sets isLoading.
 * It then calls its use case and reloads the whole list on success, or stores a mapped error on
 * failure. Dialog and error flags stay set until the matching close or dismiss call.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list

import com.miterex.app.tribeplanner.domain.feature.expenses.model.ArchiveExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.DeleteExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ArchiveExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.DeleteExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpensesUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.UpdateExpensePinStateUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper.ExpensesUiMapper
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ExpensesListViewModel @Inject constructor(
    private val errorUiMapper: ErrorUiMapper,
    private val getExpensesUseCase: GetExpensesUseCase,
    private val updateExpensePinStateUseCase: UpdateExpensePinStateUseCase,
    private val archiveExpenseUseCase: ArchiveExpenseUseCase,
    private val deleteExpenseUseCase: DeleteExpenseUseCase,
    private val expensesUiMapper: ExpensesUiMapper
) : BaseViewModel() {

    data class ViewModelState(
        val isLoadingExpenses: Boolean = false,
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val expenses: List<ExpenseResumeUiModel> = listOf(),
        val isDeletedDialogVisible: Boolean = false,
        val isArchivedDialogVisible: Boolean = false
    ) {
        /**
         * Order matters here: isLoadingExpenses beats everything, so an error or open dialog is
         * hidden during a load. For example, an empty list with isDeletedDialogVisible true maps
         * to Empty, which carries no dialog flags.
         */
        fun toUiState(): ExpensesListUiState {
            return when {
                isLoadingExpenses -> ExpensesListUiState.InitialLoading
                expenses.isNotEmpty() -> {
                    ExpensesListUiState.Idle(
                        isLoading = isLoading,
                        error = error,
                        expenses = expenses,
                        isDeletedDialogVisible = isDeletedDialogVisible,
                        isArchivedDialogVisible = isArchivedDialogVisible
                    )
                }

                else -> ExpensesListUiState.Empty(
                    isLoading = isLoading,
                    error = error
                )
            }
        }
    }

    private val viewModelState = MutableStateFlow(ViewModelState())

    /**
     * The initial value is computed before init runs, so subscribers first see Empty, then
     * InitialLoading once getExpenses sets its flag.
     */
    val uiState: StateFlow<ExpensesListUiState> =
        viewModelState
            .map { it.toUiState() }
            .eagerly(viewModelState.value.toUiState())

    /**
     * The domain list is kept next to the UI models so that actions can turn a UI item back into
     * the full Expense by id. It is replaced only after a successful load.
     */
    private var expenses: List<Expense> = listOf()

    init {
        getExpenses()
    }

    private fun getExpenses() {
        // This also runs on every reload after an action, so the screen switches to InitialLoading
        // each time.
        viewModelState.update { it.copy(isLoadingExpenses = true) }

        launch {
            getExpensesUseCase()
                .onSuccess { userExpenses ->
                    this@ExpensesListViewModel.expenses = userExpenses.expenses
                    viewModelState.update {
                        it.copy(
                            isLoadingExpenses = false,
                            isLoading = false,
                            expenses = expensesUiMapper.map(userExpenses)
                        )
                    }
                }.onFailure { error ->
                    viewModelState.update {
                        // On failure the previously loaded expenses and the cached domain list
                        // stay as they were.
                        it.copy(isLoadingExpenses = false, isLoading = false, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    fun onChangeExpensePinState(expense: ExpenseResumeUiModel) {
        // An id that is not in the cached list, for example before the first load finishes, makes
        // this a silent no-op.
        val expenseToUpdate = expenses.firstOrNull { it.id == expense.id } ?: return
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            updateExpensePinStateUseCase(expenseToUpdate)
                .onSuccess {
                    // No isLoading reset is needed here because getExpenses clears it on both
                    // success and failure.
                    getExpenses()
                }.onFailure { error ->
                    viewModelState.update {
                        it.copy(isLoading = false, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    fun onArchiveExpense(expense: ExpenseResumeUiModel) {
        val expenseToArchive = expenses.firstOrNull { it.id == expense.id } ?: return
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            archiveExpenseUseCase(
                ArchiveExpenseRequest(
                    id = expenseToArchive.id,
                    group = expenseToArchive.group
                )
            ).onSuccess {
                // getExpenses only launches a coroutine, so the next update runs right away. The
                // archived flag is therefore set while the reload is still running.
                getExpenses()
                viewModelState.update { it.copy(isArchivedDialogVisible = true) }
            }.onFailure { error ->
                viewModelState.update {
                    it.copy(isLoading = false, error = errorUiMapper.map(error))
                }
            }
        }
    }

    fun onDeleteExpense(expense: ExpenseResumeUiModel) {
        val expenseToDelete = expenses.firstOrNull { it.id == expense.id } ?: return
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            // The request takes the group from the cached domain Expense. The id comes from the UI
            // item, which equals expenseToDelete.id because of the lookup.
            deleteExpenseUseCase(
                DeleteExpenseRequest(
                    expense = expense.id,
                    group = expenseToDelete.group
                )
            ).onSuccess {
                // The deleted flag is shown only once the reload reaches Idle; if the list comes
                // back empty, Empty ignores it.
                getExpenses()
                viewModelState.update { it.copy(isDeletedDialogVisible = true) }
            }.onFailure { error ->
                viewModelState.update {
                    it.copy(isLoading = false, error = errorUiMapper.map(error))
                }
            }
        }
    }

    fun onCloseDeletedDialog() {
        viewModelState.update { it.copy(isDeletedDialogVisible = false) }
    }

    fun onCloseArchivedDialog() {
        viewModelState.update { it.copy(isArchivedDialogVisible = false) }
    }

    /**
     * Clearing the error leaves the loaded expenses untouched.
     */
    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }
}
