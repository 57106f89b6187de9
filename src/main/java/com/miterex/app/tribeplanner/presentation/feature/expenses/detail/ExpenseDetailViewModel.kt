/*
 * Loads one expense's detail by the id taken from navigation arguments, then lets the user
 * register or validate a payment, delete or archive the expense, and close dialogs or errors. All
 * screen data lives in one private MutableStateFlow of ViewModelState, and each action changes it
 * only through update with copy. uiState derives the public state from it via toUiState. Payment
 * actions and archiving reload the detail after success through findExpenseDetail, while deletion
 * only raises a dialog whose closing emits a navigation side effect. Failures become an
 * ErrorUiModel held in the state until onDismissError clears it.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import androidx.lifecycle.SavedStateHandle
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ArchiveExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.DeleteExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.domain.feature.expenses.model.RegisterPaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ValidatePaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ArchiveExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.DeleteExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpenseDetailsUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.RegisterPaymentUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ValidatePaymentUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.mapper.ExpenseDetailUiMapper
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ExpenseDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getExpenseDetailsUseCase: GetExpenseDetailsUseCase,
    private val expensesDetailUiMapper: ExpenseDetailUiMapper,
    private val registerPaymentUseCase: RegisterPaymentUseCase,
    private val validatePaymentUseCase: ValidatePaymentUseCase,
    private val deleteExpenseUseCase: DeleteExpenseUseCase,
    private val archiveExpenseUseCase: ArchiveExpenseUseCase,
    private val errorUiMapper: ErrorUiMapper
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException when "expenseId" is absent, so the view model
     * cannot be built without that argument.
     */
    private val expenseId: String = checkNotNull(savedStateHandle["expenseId"])

    private val viewModelState = MutableStateFlow(ViewModelState())

    /**
     * Every change to viewModelState is passed through toUiState, so the screen only ever sees the
     * derived ExpenseDetailUiState.
     */
    val uiState: StateFlow<ExpenseDetailUiState> = viewModelState.map(ViewModelState::toUiState).eagerly(
        viewModelState.value.toUiState()
    )

    /**
     * A null value means no side effect is pending.
     */
    private val _uiSideEffect: MutableStateFlow<ExpenseDetailSideEffect?> = MutableStateFlow(null)
    val uiSideEffect: StateFlow<ExpenseDetailSideEffect?> = _uiSideEffect.eagerly(null)

    /**
     * isLoadingDetail marks a fetch of the detail itself, while isLoading marks a user action in
     * progress; both can be true during the reload that follows an action.
     */
    data class ViewModelState(
        val isLoadingDetail: Boolean = false,
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val detail: ExpenseDetailUiModel? = null,
        val isDeletedDialogVisible: Boolean = false,
        val isArchivedDialogVisible: Boolean = false,
    ) {
        // The order of branches matters: isLoadingDetail wins even when a detail is already held,
        // so a reload after a payment shows InitialLoading. If the first fetch fails, detail stays
        // null, so the result is DetailLoadingError and the stored error is not exposed, because
        // only Idle carries it.
        fun toUiState(): ExpenseDetailUiState {
            return when {
                this.isLoadingDetail -> ExpenseDetailUiState.InitialLoading
                this.detail == null -> ExpenseDetailUiState.DetailLoadingError
                else -> ExpenseDetailUiState.Idle(
                    isLoading = this.isLoading,
                    error = this.error,
                    detail = this.detail,
                    isDeletedDialogVisible = this.isDeletedDialogVisible,
                    isArchivedDialogVisible = this.isArchivedDialogVisible
                )
            }
        }
    }

    init {
        findExpenseDetail()
    }

    private fun findExpenseDetail() {
        // Set before launching so the loading state is visible at once, not only after the
        // coroutine starts.
        viewModelState.update { it.copy(isLoadingDetail = true) }

        launch {
            getExpenseDetailsUseCase(expenseId)
                .onSuccess { detail ->
                    viewModelState.update {
                        // isLoading is cleared here as well, because the action methods leave it
                        // true when they hand over to this reload.
                        it.copy(
                            isLoadingDetail = false,
                            isLoading = false,
                            detail = expensesDetailUiMapper.map(detail)
                        )
                    }
                }.onFailure { ex ->
                    viewModelState.update {
                        // detail keeps its previous value. On the first load it stays null, which
                        // gives DetailLoadingError. On a reload after an action, the old detail is
                        // kept and Idle shows the error.
                        it.copy(
                            isLoadingDetail = false,
                            isLoading = false,
                            error = errorUiMapper.map(ex)
                        )
                    }
                }
        }
    }

    /**
     * Sends the expense id, its group and the chosen method. A success triggers a full reload
     * rather than a local state change.
     */
    fun onRegisterPayment(detail: ExpenseDetailUiModel, method: PaymentMethod) {
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            val request = RegisterPaymentRequest(
                detail.id,
                detail.group,
                method
            )

            registerPaymentUseCase(request)
                .onSuccess {
                    // isLoading stays true here, and the reload callbacks reset it once the new
                    // detail arrives or fails.
                    findExpenseDetail()
                }.onFailure { ex ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(ex)
                        )
                    }
                }
        }
    }

    /**
     * Only the payment's payer is sent, together with the expense id and group.
     */
    fun onValidatePayment(detail: ExpenseDetailUiModel, payment: ExpenseDetailUiModel.Payment) {
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            val request = ValidatePaymentRequest(
                detail.id,
                detail.group,
                payment.payer
            )

            validatePaymentUseCase(request)
                .onSuccess {
                    findExpenseDetail()
                }.onFailure { ex ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(ex)
                        )
                    }
                }
        }
    }

    /**
     * Unlike the payment actions, delete and archive send detail.group.simplify() rather than the
     * group itself.
     */
    fun onDeleteExpense(detail: ExpenseDetailUiModel) {
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            val request = DeleteExpenseRequest(
                detail.id,
                detail.group.simplify()
            )

            deleteExpenseUseCase(request)
                .onSuccess {
                    // No reload follows a deletion. The dialog is shown instead, and closing it
                    // navigates away.
                    viewModelState.update { it.copy(isLoading = false, isDeletedDialogVisible = true) }
                }.onFailure { ex ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(ex)
                        )
                    }
                }
        }
    }

    fun onArchiveExpense(detail: ExpenseDetailUiModel) {
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            val request = ArchiveExpenseRequest(
                detail.id,
                detail.group.simplify()
            )

            archiveExpenseUseCase(request)
                .onSuccess {
                    // The dialog flag is set before the reload. While isLoadingDetail is true,
                    // toUiState returns InitialLoading, so the dialog appears only after the
                    // reload ends; copy keeps the flag through the reload's updates.
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            isArchivedDialogVisible = true
                        )
                    }
                    findExpenseDetail()
                }.onFailure { ex ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(ex)
                        )
                    }
                }
        }
    }

    fun onCloseDeletedDialog() {
        viewModelState.update { it.copy(isDeletedDialogVisible = false) }
        // update ignores the current value, so any pending side effect is replaced.
        _uiSideEffect.update { ExpenseDetailSideEffect.NavToExpensesList }
    }

    fun onCloseArchivedDialog() {
        // No navigation happens here, so the screen stays on the reloaded detail.
        viewModelState.update { it.copy(isArchivedDialogVisible = false) }
    }

    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }
}
