/*
 * Drives the screen that edits an existing expense. On creation it starts two loads, one for the
 * expense named by the saved-state argument and one for all groups, and folds both results into
 * one private ViewModelState. Each change to that state is mapped through toUiState into Loading,
 * LoadingError or Idle for the UI. Group members are cached per group id, seeded from the loaded
 * expense and extended by getGroupMembers. onEditExpense validates the form, writes per-field
 * errors into the same state, and only when every check passes sends a single or periodic update
 * request; success emits NavToExpenses.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.lifecycle.SavedStateHandle
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UpdateExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.EditExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpenseDetailsUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupMembersUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.EditExpenseFormData
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.ExpensesFormError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Accepts 3 to 30 characters drawn only from ASCII letters, digits and spaces, anchored at both
 * ends; for example "Dinner 2" passes, while "ab" (too short) and "Café" (é is outside a-zA-Z)
 * fail.
 */
internal val ExpensesNameRegex = "^[a-zA-Z\\d ]{3,30}\$".toRegex()

class ExpensesFormEditionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getAllGroupsUseCase: GetAllGroupsUseCase,
    private val getGroupMembersUseCase: GetGroupMembersUseCase,
    private val getExpenseDetailsUseCase: GetExpenseDetailsUseCase,
    private val editExpenseUseCase: EditExpenseUseCase,
    private val errorUiMapper: ErrorUiMapper
) : BaseViewModel() {

    // Read once at construction; requireNotNull throws IllegalArgumentException if the saved state
    // has no "expenseId" entry, so the screen must be opened with that argument.
    private val expenseId: String = requireNotNull(savedStateHandle["expenseId"])

    private val viewModelState = MutableStateFlow(ViewModelState())

    // The starting value passed in is the mapping of a fresh ViewModelState, which is Loading
    // because isLoadingInitial defaults to true and error to null.
    val uiState: StateFlow<ExpensesFormEditionUiState> = viewModelState
        .map { it.toUiState() }
        .eagerly(viewModelState.value.toUiState())

    // Null means no pending side effect; the only value set in this class is NavToExpenses after a
    // successful edit.
    private val _uiSideEffect = MutableStateFlow<ExpensesFormEditionSideEffect?>(null)
    val uiSideEffect: StateFlow<ExpensesFormEditionSideEffect?> = _uiSideEffect.eagerly(null)

    // Both requests start at construction and may finish in either order, so each writes only its
    // own fields into the shared state and toUiState decides when the screen is ready.
    init {
        findExpenseDetail()
        findGroups()
    }

    private fun findExpenseDetail() {
        viewModelState.update { it.copy(isLoadingInitial = true) }
        launch {
            // Success leaves isLoadingInitial alone; it stores the expense and seeds the member
            // cache with its group's members under the group id, so the current group's members
            // are there without a getGroupMembers call.
            getExpenseDetailsUseCase(expenseId)
                .onSuccess { expense ->
                    viewModelState.update { vmState ->
                        vmState.copy(
                            expense = expense,
                            membersByGroupMap = vmState.membersByGroupMap + (expense.expense.group.id to expense.expense.group.members)
                        )
                    }
                }
                .onFailure { error ->
                    viewModelState.update {
                        // Keeping isLoadingInitial true alongside an error makes toUiState return
                        // LoadingError.
                        it.copy(isLoadingInitial = true, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    private fun findGroups() {
        viewModelState.update { it.copy(isLoadingInitial = true) }
        launch {
            getAllGroupsUseCase()
                .onSuccess { groups ->
                    viewModelState.update {
                        // Only a successful groups load clears isLoadingInitial, unless the expense
                        // load has already failed. The form reaches Idle once this has run and the
                        // expense has also arrived, in either order.
                        it.copy(isLoadingInitial = it.error != null && it.expense == null, groups = groups)
                    }
                }
                .onFailure { error ->
                    viewModelState.update {
                        // A groups failure leaves isLoadingInitial true, so even if the expense
                        // arrives afterwards the state still maps to LoadingError while the error
                        // is set.
                        it.copy(isLoadingInitial = true, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    // The fetched list is merged into membersByGroupMap, replacing any earlier list under the same
    // id, such as the one seeded from the expense.
    fun getGroupMembers(id: String) {
        // isLoading is the same flag onEditExpense uses, so whichever request finishes first
        // clears it for both.
        viewModelState.update { it.copy(isLoading = true) }
        launch {
            getGroupMembersUseCase(id)
                .onSuccess { members ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            membersByGroupMap = it.membersByGroupMap + (id to members)
                        )
                    }
                }
                .onFailure { error ->
                    viewModelState.update {
                        // Failures here leave isLoadingInitial untouched, so once the form is Idle
                        // the error is shown inside Idle rather than as LoadingError.
                        it.copy(isLoading = false, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    // When validation fails only the per-field errors change; no request is sent and isLoading
    // keeps its value.
    fun onEditExpense(original: ExpenseDetail, form: EditExpenseFormData) {
        if (isFormValid(form)) {
            viewModelState.update { it.copy(isLoading = true) }

            launch {
                // The non-null assertions below rely on isFormValid having rejected a null date,
                // group, amount, split or member, and for periodic forms a null frequency or
                // periodic date; loosening validation alone would let them throw
                // NullPointerException.
                val updateRequest: UpdateExpenseRequest = if (form.isPeriodic) {
                    // Periodic requests carry frequency and periodicDate on top of the fields
                    // shared with Single; original is handed on as received.
                    UpdateExpenseRequest.Periodic(
                        original = original,
                        image = form.image,
                        name = form.name,
                        date = form.date!!,
                        group = form.group!!,
                        amount = form.amount!!,
                        paymentSplit = form.paymentSplit!!,
                        paymentAssignations = form.paymentAssignations,
                        attachments = form.attachments,
                        owner = form.groupMember!!,
                        frequency = form.periodicFrequency!!,
                        periodicDate = form.periodicDate!!
                    )
                } else {
                    UpdateExpenseRequest.Single(
                        original = original,
                        image = form.image,
                        name = form.name,
                        date = form.date!!,
                        group = form.group!!,
                        amount = form.amount!!,
                        paymentSplit = form.paymentSplit!!,
                        paymentAssignations = form.paymentAssignations,
                        attachments = form.attachments,
                        owner = form.groupMember!!
                    )
                }
                editExpenseUseCase(updateRequest)
                    .onSuccess {
                        viewModelState.update { it.copy(isLoading = false) }
                        // Navigation is held as state in a StateFlow, so NavToExpenses stays the
                        // current value once set.
                        _uiSideEffect.update { ExpensesFormEditionSideEffect.NavToExpenses }
                    }
                    .onFailure { error ->
                        viewModelState.update {
                            it.copy(isLoading = false, error = errorUiMapper.map(error))
                        }
                    }
            }
        }
    }

    // Clearing the error while isLoadingInitial is still true turns LoadingError into Loading,
    // since no load is restarted here.
    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    // Writes all seven errors in one update, so errors corrected since the last attempt are
    // cleared, and returns true only if all are null.
    private fun isFormValid(form: EditExpenseFormData): Boolean {
        // Blank is checked first, so "   " gives Empty rather than InvalidName, while " ab " is
        // non-blank and, being four allowed characters, passes the regex.
        val nameError: ExpensesFormError.Name? = when {
            form.name.isBlank() -> ExpensesFormError.Empty
            !ExpensesNameRegex.matches(form.name) -> {
                ExpensesFormError.InvalidName
            }

            else -> null
        }
        val groupError =
            if (form.group == null) ExpensesFormError.Empty else null
        val groupMemberError =
            if (form.groupMember == null) ExpensesFormError.Empty else null
        val dateError =
            if (form.date == null) ExpensesFormError.Empty else null
        // An amount of 0.0 or any negative value gives InvalidAmount; for example 12.5 passes and
        // -3.0 does not.
        val amountError: ExpensesFormError.Amount? = when {
            form.amount == null -> ExpensesFormError.Empty
            form.amount!! <= 0.0 -> ExpensesFormError.InvalidAmount
            else -> null
        }
        // A chosen split with an empty assignations list gives InvalidSplit.
        val splitError: ExpensesFormError.Split? = when {
            form.paymentSplit == null -> ExpensesFormError.Empty
            form.paymentAssignations.isEmpty() -> {
                ExpensesFormError.InvalidSplit
            }

            else -> null
        }
        // Only checked for periodic forms, so a non-periodic form always gets null here; a missing
        // frequency is tested before a missing periodic date, both reported as Empty.
        val periodicError = when {
            form.isPeriodic && form.periodicFrequency == null -> {
                ExpensesFormError.Empty
            }

            form.isPeriodic && form.periodicDate == null -> {
                ExpensesFormError.Empty
            }

            else -> null
        }
        viewModelState.update {
            it.copy(
                nameError = nameError,
                groupError = groupError,
                groupMemberError = groupMemberError,
                dateError = dateError,
                amountError = amountError,
                splitError = splitError,
                periodicError = periodicError
            )
        }
        return listOf(
            nameError,
            groupError,
            groupMemberError,
            dateError,
            amountError,
            splitError,
            periodicError
        )
            .all { it == null }
    }

    // isLoadingInitial starts true so the first UI state is Loading until the initial loads
    // resolve.
    data class ViewModelState(
        val isLoading: Boolean = false,
        val isLoadingInitial: Boolean = true,
        val groups: List<Group> = emptyList(),
        val error: ErrorUiModel? = null,
        val membersByGroupMap: Map<String, List<GroupMember>> = emptyMap(),
        val expense: UserExpenseDetail? = null,
        val nameError: ExpensesFormError.Name? = null,
        val groupError: ExpensesFormError.Group? = null,
        val groupMemberError: ExpensesFormError.GroupMember? = null,
        val dateError: ExpensesFormError.Date? = null,
        val amountError: ExpensesFormError.Amount? = null,
        val splitError: ExpensesFormError.Split? = null,
        val periodicError: ExpensesFormError.Periodic? = null
    ) {
        /**
         * For example, groups loaded (isLoadingInitial false) with the expense still missing gives
         * Loading; once the expense arrives the same state becomes Idle, and any error present
         * while isLoadingInitial is true gives LoadingError instead.
         */
        fun toUiState(): ExpensesFormEditionUiState = if (isLoadingInitial && error != null) {
            ExpensesFormEditionUiState.LoadingError
        } else if (!isLoadingInitial && expense != null) {
            ExpensesFormEditionUiState.Idle(
                isLoading,
                error,
                groups,
                membersByGroupMap,
                expense,
                nameError,
                groupError,
                groupMemberError,
                dateError,
                amountError,
                splitError,
                periodicError
            )
        } else ExpensesFormEditionUiState.Loading
    }
}
