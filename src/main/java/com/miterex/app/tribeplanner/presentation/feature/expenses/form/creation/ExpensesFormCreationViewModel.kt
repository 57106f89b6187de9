/*
 * Loads all groups when the view model is created, fetches members for a group on request, and
 * validates and submits a new-expense form as either a single or a periodic request. All screen
 * data sits in one ViewModelState inside a MutableStateFlow. Every action changes it through
 * update and copy, and uiState maps it through toUiState into one of four screen states. A
 * successful creation is reported through a separate nullable side-effect flow. onCreateExpense
 * depends on isFormValid passing first, because the request builder force-unwraps the very fields
 * that validation requires to be non-null.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupMembersUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.ExpensesFormError
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.NewExpenseFormData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// Expense names: 3 to 30 letters, digits or spaces.
internal val ExpensesNameRegex: Regex = "^[a-zA-Z\\d ]{3,30}$".toRegex()

@HiltViewModel
class ExpensesFormCreationViewModel @Inject constructor(
    private val getAllGroupsUseCase: GetAllGroupsUseCase,
    private val getGroupMembersUseCase: GetGroupMembersUseCase,
    private val createExpenseUseCase: CreateExpenseUseCase,
    private val errorUiMapper: ErrorUiMapper,
) : BaseViewModel() {

    // Single mutable state for the screen; every writer goes through MutableStateFlow.update,
    // which applies each change atomically, so results from separate coroutines do not overwrite
    // each other.
    private val viewModelState = MutableStateFlow(ViewModelState())

    // The mapping of the current state is passed as the starting value, so collectors get a screen
    // state before the first emission of the mapped flow.
    val uiState: StateFlow<ExpensesFormCreationUiState> =
        viewModelState.map { it.toUiState() }.eagerly(
            viewModelState.value.toUiState()
        )

    // Null means no pending effect; in this class it is only ever set, to NavToExpenses after a
    // successful creation.
    private val _uiSideEffect = MutableStateFlow<ExpensesFormCreationSideEffect?>(null)
    val uiSideEffect: StateFlow<ExpensesFormCreationSideEffect?> =
        _uiSideEffect.eagerly(null)

    init {
        getGroups()
    }

    // The flag is raised before the call so that, while it runs, toUiState yields LoadingGroups.
    private fun getGroups() {
        viewModelState.update { it.copy(isLoadingGroups = true) }
        launch {
            getAllGroupsUseCase()
                .onSuccess { groups ->
                    viewModelState.update {
                        it.copy(isLoadingGroups = false, groups = groups)
                    }
                }.onFailure { error ->
                    // isLoadingGroups stays true so the state maps to LoadingGroupsError
                    viewModelState.update {
                        it.copy(isLoadingGroups = true, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    // Members are cached per group id, and a later successful call for the same id replaces that
    // entry. This shares the isLoading flag with expense creation, so either call shows the same
    // busy indicator.
    fun getGroupMembers(id: String) {
        viewModelState.update { it.copy(isLoading = true) }
        launch {
            getGroupMembersUseCase(id)
                .onSuccess { members ->
                    viewModelState.update {
                        // The members are added to the map from the state being updated, not from
                        // a captured copy, so entries added in the meantime for other groups are
                        // kept.
                        it.copy(
                            isLoading = false,
                            membersByGroupMap = it.membersByGroupMap + (id to members)
                        )
                    }
                }.onFailure { error ->
                    viewModelState.update {
                        it.copy(isLoading = false, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    // When validation fails the method returns without a network call; the field errors that
    // isFormValid has written into the state are what the form shows.
    fun onCreateExpense(form: NewExpenseFormData) {
        if (isFormValid(form).not()) return
        viewModelState.update { it.copy(isLoading = true) }
        launch {
            // A periodic request adds frequency and periodicDate to the fields a single request
            // carries; both are checked by isFormValid only when isPeriodic is true.
            val request = when (form.isPeriodic) {
                true -> NewExpenseRequest.Periodic(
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
                    periodicDate = form.periodicDate!!,
                )

                false -> NewExpenseRequest.Single(
                    image = form.image,
                    name = form.name,
                    date = form.date!!,
                    group = form.group!!,
                    amount = form.amount!!,
                    paymentSplit = form.paymentSplit!!,
                    paymentAssignations = form.paymentAssignations,
                    attachments = form.attachments,
                    owner = form.groupMember!!,
                )
            }
            // isLoading is cleared on both outcomes, and an error is recorded only on failure.
            createExpenseUseCase(request)
                .onSuccess {
                    viewModelState.update { it.copy(isLoading = false) }
                    _uiSideEffect.update { ExpensesFormCreationSideEffect.NavToExpenses }
                }.onFailure { error ->
                    viewModelState.update {
                        it.copy(isLoading = false, error = errorUiMapper.map(error))
                    }
                }
        }
    }

    // Only the general error is cleared; field-level validation errors stay until the next
    // isFormValid run.
    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    // Computes one optional error per field, writes all of them into the state in one update and
    // returns true only when every one is null. For example, the name "ab" is not blank but has
    // fewer than 3 characters, so it fails the regex and gives InvalidName.
    private fun isFormValid(data: NewExpenseFormData): Boolean {
        val nameError: ExpensesFormError.Name? = when {
            data.name.isBlank() -> ExpensesFormError.Empty
            !data.name.matches(ExpensesNameRegex) -> ExpensesFormError.InvalidName
            else -> null
        }
        // memberError holds the group check and is stored as groupError below.
        val memberError: ExpensesFormError.Group? = data.group.let { group ->
            when {
                group == null -> ExpensesFormError.Empty
                else -> null
            }
        }
        val groupMemberError: ExpensesFormError.GroupMember? = data.groupMember.let {
            when {
                it == null -> ExpensesFormError.Empty
                else -> null
            }
        }
        val dateError: ExpensesFormError.Date? = data.date.let {
            when {
                it == null -> ExpensesFormError.Empty
                else -> null
            }
        }
        val amountError: ExpensesFormError.Amount? = data.amount.let {
            when {
                it == null -> ExpensesFormError.Empty
                // Zero and negative amounts are rejected; 12.5 passes and 0.0 gives InvalidAmount.
                it <= 0.0 -> ExpensesFormError.InvalidAmount
                else -> null
            }
        }
        val paymentSplitError: ExpensesFormError.Split? = data.paymentSplit.let {
            when {
                it == null -> ExpensesFormError.Empty
                // A chosen split with no payment assignations is rejected, so a split always comes
                // with at least one assignation.
                data.paymentAssignations.isEmpty() -> ExpensesFormError.InvalidSplit
                else -> null
            }
        }
        // When isPeriodic is false both conditions are false and the result is null. When it is
        // true, a missing frequency is checked before a missing date, and either case gives Empty.
        val periodicError: ExpensesFormError.Periodic? = null.let {
            when {
                (data.isPeriodic && data.periodicFrequency == null) -> ExpensesFormError.Empty
                (data.isPeriodic && data.periodicDate == null) -> ExpensesFormError.Empty
                else -> null
            }
        }
        // All seven fields are written even when they are null, so errors from an earlier failed
        // attempt are cleared once those fields are fixed.
        viewModelState.update {
            it.copy(
                nameError = nameError,
                groupError = memberError,
                groupMemberError = groupMemberError,
                dateError = dateError,
                amountError = amountError,
                splitError = paymentSplitError,
                periodicError = periodicError,
            )
        }
        return listOfNotNull(
            nameError,
            memberError,
            groupMemberError,
            dateError,
            amountError,
            paymentSplitError,
            periodicError,
        ).isEmpty()
    }

    // Holds loading flags, loaded data, the general error and one error slot for each form field.
    data class ViewModelState(
        val isLoading: Boolean = false,
        val isLoadingGroups: Boolean = false,
        val groups: List<Group> = emptyList(),
        val error: ErrorUiModel? = null,
        val membersByGroupMap: Map<String, List<GroupMember>> = emptyMap(),
        val nameError: ExpensesFormError.Name? = null,
        val groupError: ExpensesFormError.Group? = null,
        val groupMemberError: ExpensesFormError.GroupMember? = null,
        val dateError: ExpensesFormError.Date? = null,
        val amountError: ExpensesFormError.Amount? = null,
        val splitError: ExpensesFormError.Split? = null,
        val periodicError: ExpensesFormError.Periodic? = null,
    ) {

        /**
         * Order matters. A failed group load keeps isLoadingGroups true with an error set, so that
         * pair is tested before plain loading. Loaded but empty groups give EmptyGroups, so the
         * form (Idle) appears only when at least one group exists. Member and creation errors
         * therefore show only in Idle.
         */
        fun toUiState(): ExpensesFormCreationUiState {
            return if (isLoadingGroups && error != null) {
                ExpensesFormCreationUiState.LoadingGroupsError
            } else if (isLoadingGroups) {
                ExpensesFormCreationUiState.LoadingGroups
            } else if (groups.isEmpty()) {
                ExpensesFormCreationUiState.EmptyGroups
            } else {
                ExpensesFormCreationUiState.Idle(
                    isLoading = isLoading,
                    error = error,
                    groups = groups,
                    membersByGroupMap = membersByGroupMap,
                    nameError = nameError,
                    groupError = groupError,
                    groupMemberError = groupMemberError,
                    dateError = dateError,
                    amountError = amountError,
                    splitError = splitError,
                    periodicError = periodicError,
                )
            }
        }

    }

}
