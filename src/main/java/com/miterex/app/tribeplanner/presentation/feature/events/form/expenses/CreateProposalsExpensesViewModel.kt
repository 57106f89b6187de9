/*
 * Runs a multi-step flow that turns selected event proposals into expenses. It loads the event for
 * the eventId in saved state, caches the domain model, and maps it for display. Once proposals are
 * picked, each step validates one form and submits it through CreateExpenseUseCase. Screen state
 * lives in one private ViewModelState flow that is mapped to CreateProposalsExpensesUiState, while
 * navigation requests go out on a separate side-effect flow. After each successful submission the
 * step advances and the event reloads; after the last one, NavToExpenses is emitted.
 * onProposalsSelected relies on a successful load, because it resolves selections against the
 * cached event.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses

import androidx.lifecycle.SavedStateHandle
import com.miterex.app.tribeplanner.domain.feature.events.model.Proposal
import com.miterex.app.tribeplanner.domain.feature.events.model.UserEventDetail
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetEventDetailsUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.mapper.EventDetailUiMapper
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.ExpensesFormError
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.model.NewExpenseFormData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Names must be 3 to 20 characters of ASCII letters, digits or spaces: "Dinner 2" matches, "ab" is
 * too short, and "Café" fails on the accented letter.
 */
private val ExpensesNameRegex = "^[a-zA-Z\\d ]{3,20}$".toRegex()

class CreateProposalsExpensesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getEventDetailsUseCase: GetEventDetailsUseCase,
    private val createExpenseUseCase: CreateExpenseUseCase,
    private val eventDetailUiMapper: EventDetailUiMapper,
    private val errorUiMapper: ErrorUiMapper,
) : BaseViewModel() {

    // checkNotNull throws IllegalStateException during construction if the saved state has no
    // eventId.
    private val eventId: String = checkNotNull(savedStateHandle["eventId"])

    private val viewModelState = MutableStateFlow(ViewModelState())

    // Each change to viewModelState is recomputed into a UI state; the UI state of the starting
    // value is passed to eagerly.
    val uiState: StateFlow<CreateProposalsExpensesUiState> = viewModelState
        .map(ViewModelState::toUiState)
        .eagerly(viewModelState.value.toUiState())

    // A null value means no pending navigation. Because this is a StateFlow, setting the same
    // effect again while it is current produces no new emission.
    private val _uiSideEffect = MutableStateFlow<CreateProposalsExpensesSideEffect?>(null)
    val uiSideEffect: StateFlow<CreateProposalsExpensesSideEffect?> = _uiSideEffect
        .eagerly(null)

    // Domain copy of the loaded event, used to turn selected UI proposals back into domain
    // proposals; it stays null until a load succeeds.
    private var eventDetail: UserEventDetail? = null

    init {
        findEventDetails()
    }

    // isLoading picks the kind of load. On the first load (false), isLoadingEvent becomes true, so
    // a failure keeps it true and toUiState shows Error. On a reload after a submission (true),
    // isLoadingEvent stays false, so a failure only sets error and the current screen stays up.
    private fun findEventDetails(isLoading: Boolean = false) {
        viewModelState.update { state ->
            state.copy(
                isLoadingEvent = !isLoading,
                isLoading = isLoading,
            )
        }

        launch {
            // Failure clears isLoading but leaves isLoadingEvent as it was set above; that is what
            // separates a full-screen Error from an inline error.
            getEventDetailsUseCase(eventId).onSuccess { event ->
                eventDetail = event
                viewModelState.update { state ->
                    state.copy(
                        isLoadingEvent = false,
                        isLoading = false,
                        event = eventDetailUiMapper.map(event),
                    )
                }
            }.onFailure { throwable ->
                viewModelState.update { state ->
                    state.copy(
                        isLoading = false,
                        error = errorUiMapper.map(throwable),
                    )
                }
            }
        }
    }

    // Selections are matched by id against the cached event. Ids that are not found, or a missing
    // cache, drop out, so totalSteps counts only matches. If nothing matches, the selection list
    // stays empty and the screen stays on SelectProposals.
    fun onProposalsSelected(proposals: List<EventDetailUiModel.Proposal>) {
        val proposalsSelected = proposals.mapNotNull { proposal ->
            eventDetail?.event?.proposals?.find { it.id == proposal.id }
        }

        viewModelState.update { state ->
            state.copy(
                currentStep = 1,
                totalSteps = proposalsSelected.size,
                proposalsSelected = proposalsSelected,
            )
        }
    }

    // isFormValid writes the field errors into state before this returns, so an invalid form shows
    // its errors and sends no request.
    fun onCreateExpense(form: NewExpenseFormData) {
        // Check data validity
        if (!isFormValid(form)) return

        viewModelState.update { state -> state.copy(isLoading = true) }

        launch {
            // isFormValid has already rejected a null date, groupMember, amount or paymentSplit,
            // and for periodic forms a null periodicFrequency or periodicDate, which these
            // assertions depend on.
            val request = if (form.isPeriodic) {
                NewExpenseRequest.Periodic(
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
            } else {
                NewExpenseRequest.Single(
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

            createExpenseUseCase(request).onSuccess {
                // The decision below is based on the state before advancing the step
                val previousState = viewModelState.getAndUpdate { state ->
                    if (state.currentStep == state.totalSteps) {
                        state.copy(isLoading = false)
                    } else {
                        state.copy(
                            isLoading = false,
                            currentStep = state.currentStep + 1,
                        )
                    }
                }
                // Example with totalSteps 3: a submission at step 2 moves to step 3 and reloads; a
                // submission at step 3 stays on 3 and emits NavToExpenses.
                if (previousState.currentStep != previousState.totalSteps) {
                    // The event is still non-null during this reload, so the screen stays in
                    // ExpenseCreation with isLoading set instead of falling back to Loading.
                    findEventDetails(isLoading = true)
                } else {
                    _uiSideEffect.update {
                        CreateProposalsExpensesSideEffect.NavToExpenses
                    }
                }
            }.onFailure { error ->
                viewModelState.update { state ->
                    state.copy(
                        isLoading = false,
                        error = errorUiMapper.map(error),
                    )
                }
            }
        }
    }

    fun onDismissError() {
        viewModelState.update { state -> state.copy(error = null) }
    }

    // With no selection, the screen is left. On step 1, clearing the selection returns to
    // SelectProposals, and currentStep is reset on the next selection. On later steps, a
    // confirmation dialog is shown, because expenses have already been created.
    fun onBack() {
        when {
            viewModelState.value.proposalsSelected.isEmpty() -> {
                _uiSideEffect.update { CreateProposalsExpensesSideEffect.NavBack }
            }

            viewModelState.value.currentStep == 1 -> {
                viewModelState.update { state ->
                    state.copy(proposalsSelected = emptyList())
                }
            }

            else -> viewModelState.update { state ->
                state.copy(isQuitDialogVisible = true)
            }
        }
    }

    fun onCancelQuit() {
        viewModelState.update { state ->
            state.copy(isQuitDialogVisible = false)
        }
    }

    // The dialog is hidden before NavBack is emitted, so it is not visible if the screen stays
    // composed.
    fun onConfirmQuit() {
        onCancelQuit()
        _uiSideEffect.update { CreateProposalsExpensesSideEffect.NavBack }
    }

    // Every field is checked, not just up to the first failure, and all results are published in
    // one update. This shows every error at once and clears errors for fields that are now valid.
    private fun isFormValid(form: NewExpenseFormData): Boolean {
        val nameError = when {
            form.name.isBlank() -> ExpensesFormError.Empty
            !ExpensesNameRegex.matches(form.name) -> ExpensesFormError.InvalidName
            else -> null
        }

        val groupMemberError = if (form.groupMember == null) ExpensesFormError.Empty else null

        val dateError = if (form.date == null) ExpensesFormError.Empty else null


        val amountError = when {
            form.amount == null -> ExpensesFormError.Empty
            // Example: an amount of 0.0 or -5.0 gives InvalidAmount, while null gives Empty from
            // the branch above.
            form.amount!! <= 0.0 -> ExpensesFormError.InvalidAmount
            else -> null
        }

        val splitError = when {
            form.paymentSplit == null -> ExpensesFormError.Empty
            // A split that is chosen but has no assignations counts as invalid, not empty.
            form.paymentAssignations.isEmpty() -> ExpensesFormError.InvalidSplit
            else -> null
        }

        // Periodic fields are checked only when isPeriodic is set; a missing frequency is checked
        // before a missing periodic date, and both report Empty.
        val periodicError = when {
            form.isPeriodic && form.periodicFrequency == null -> ExpensesFormError.Empty
            form.isPeriodic && form.periodicDate == null -> ExpensesFormError.Empty
            else -> null
        }

        viewModelState.update { state ->
            state.copy(
                nameError = nameError,
                groupMemberError = groupMemberError,
                dateError = dateError,
                amountError = amountError,
                splitError = splitError,
                periodicError = periodicError,
            )
        }

        return listOf(
            nameError,
            groupMemberError,
            dateError,
            amountError,
            splitError,
            periodicError,
        ).all { it == null }
    }

    // Single mutable source for the screen. isLoadingEvent separates the first load from later
    // reloads, and currentStep is 1-based, with 0 meaning no step has started.
    data class ViewModelState(
        val isLoadingEvent: Boolean = false,
        val isLoading: Boolean = false,
        val event: EventDetailUiModel? = null,
        val currentStep: Int = 0,
        val totalSteps: Int = 0,
        val error: ErrorUiModel? = null,
        val proposalsSelected: List<Proposal> = emptyList(),
        val nameError: ExpensesFormError.Name? = null,
        val groupMemberError: ExpensesFormError.GroupMember? = null,
        val dateError: ExpensesFormError.Date? = null,
        val amountError: ExpensesFormError.Amount? = null,
        val splitError: ExpensesFormError.Split? = null,
        val periodicError: ExpensesFormError.Periodic? = null,
        val isQuitDialogVisible: Boolean = false,
    ) {
        /**
         * Branch order decides the state. A first-load error wins over the missing event, so the
         * screen shows Error instead of Loading. The form uses proposalsSelected[currentStep - 1],
         * so step 1 reads index 0.
         */
        fun toUiState(): CreateProposalsExpensesUiState {
            return when {
                isLoadingEvent && error != null -> CreateProposalsExpensesUiState.Error
                event == null -> CreateProposalsExpensesUiState.Loading
                proposalsSelected.isEmpty() -> CreateProposalsExpensesUiState.SelectProposals(
                    event = event,
                    isLoading = isLoading,
                    error = error,
                )

                else -> CreateProposalsExpensesUiState.ExpenseCreation(
                    event = event,
                    proposal = proposalsSelected[currentStep - 1],
                    step = currentStep,
                    totalSteps = totalSteps,
                    isLoading = isLoading,
                    error = error,
                    nameError = nameError,
                    groupMemberError = groupMemberError,
                    dateError = dateError,
                    amountError = amountError,
                    splitError = splitError,
                    periodicError = periodicError,
                    isQuitDialogVisible = isQuitDialogVisible,
                )
            }
        }
    }
}
