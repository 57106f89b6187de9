/*
 * Drives an event-creation form: it loads the groups on construction, checks the submitted form
 * data, and then asks for the event to be created. All screen data lives in one private state
 * flow: loading flags, groups, the current error and one error per field. That flow is mapped into
 * the exposed UI state. A second flow carries a one-off navigation effect. Field errors are
 * written into the state before any request is sent, so a rejected form shows its errors and sends
 * nothing.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.isDateInRange
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.form.model.NewEventFormData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// 3 to 30 letters, digits or spaces
private val EventNameRegex = Regex("^[a-zA-Z\\d ]{3,30}$")

class EventFormCreationViewModel @Inject constructor(
    private val getAllGroupsUseCase: GetAllGroupsUseCase,
    private val errorUiMapper: ErrorUiMapper,
    private val createEventUseCase: CreateEventUseCase,
) : BaseViewModel() {
    // Every change goes through update with copy, so each change keeps the other fields as they
    // were.
    private val viewModelState = MutableStateFlow(ViewModelState())
    // The starting value is built by mapping the current state, so collectors get a UI state
    // before the first change.
    val uiState: StateFlow<EventFormCreationUiState> = viewModelState
        .map(ViewModelState::toUiState)
        .eagerly(viewModelState.value.toUiState())

    // Null means no effect is pending. Nothing in this class clears it after NavToEvents is set.
    private val _uiSideEffect = MutableStateFlow<NewEventSideEffect?>(null)
    val uiSideEffect: StateFlow<NewEventSideEffect?> = _uiSideEffect
        .eagerly(null)

    init {
        getGroups()
    }

    private fun getGroups() {
        // The flag is set before the launch, so the first UI state is LoadingGroups.
        viewModelState.update { it.copy(isLoadingGroups = true) }
        launch {
            // On failure isLoadingGroups stays true. Together with the error, this makes toUiState
            // choose LoadingGroupsError.
            getAllGroupsUseCase()
                .onSuccess { groups ->
                    viewModelState.update { it.copy(isLoadingGroups = false, groups = groups) }
                }.onFailure { error ->
                    viewModelState.update { it.copy(error = errorUiMapper.map(error)) }
                }
        }
    }

    fun onCreateEvent(form: NewEventFormData) {
        // The check also publishes the field errors, so an invalid submission leaves isLoading
        // untouched.
        if (!form.isFormValid()) return
        viewModelState.update { it.copy(isLoading = true) }
        launch {
            // The non-null assertions rely on isFormValid having returned true. That only happens
            // when the group, the date and both deadlines are non-null.
            val newEvent =
                NewEventRequest(
                    form.eventName,
                    form.eventImageUrl,
                    form.eventGroup!!,
                    form.eventDate!!,
                    form.eventProposalDeadline!!,
                    form.eventVotingDeadline!!,
                    form.eventMaxVotesPerPerson,
                )
            createEventUseCase(newEvent)
                .onSuccess {
                    viewModelState.update { it.copy(isLoading = false) }
                    _uiSideEffect.update { NewEventSideEffect.NavToEvents }
                }.onFailure { error ->
                    viewModelState.update { it.copy(isLoading = false, error = errorUiMapper.map(error)) }
                }
        }
    }

    // If loading the groups failed, clearing the error turns LoadingGroupsError into
    // LoadingGroups, because isLoadingGroups is still true.
    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    // Every field error is worked out before the result is returned, so all invalid fields are
    // shown at once.
    private fun NewEventFormData.isFormValid(): Boolean {
        val eventNameError =
            when {
                eventName.isBlank() -> NewEventFormError.Empty
                !eventName.matches(EventNameRegex) -> NewEventFormError.InvalidEventName
                else -> null
            }

        val eventGroupError =
            when {
                eventGroup == null -> NewEventFormError.Empty
                else -> null
            }

        val eventDateError =
            when {
                eventDate == null -> NewEventFormError.Empty
                // Only a positive day count from today to the event date passes, so a date of
                // today or earlier is rejected.
                today().daysUntil(eventDate) <= 0 -> {
                    NewEventFormError.InvalidEventDate
                }

                else -> null
            }

        // When eventDate is null the end bound is Long.MAX_VALUE, so the deadline is only checked
        // against today. The missing date is reported through eventDateError.
        val eventProposalDeadlineError =
            when {
                eventProposalDeadline == null -> {
                    NewEventFormError.Empty
                }

                // proposalDeadline must fall between today (included) and eventDate
                !eventProposalDeadline.isDateInRange(
                    startDate = today(),
                    endDate = eventDate ?: Long.MAX_VALUE,
                    includeStart = true,
                ) -> {
                    NewEventFormError.InvalidEventProposalDeadline
                }

                else -> {
                    null
                }
            }

        // A missing proposal deadline gives a start of 0, so only the event date bounds the check.
        // Here includeStart is left at the default of isDateInRange.
        val eventVotingDeadlineError =
            when {
                eventVotingDeadline == null -> {
                    NewEventFormError.Empty
                }

                // votingDeadline must fall between proposalDeadline and eventDate
                !eventVotingDeadline.isDateInRange(
                    startDate = eventProposalDeadline ?: 0,
                    endDate = eventDate ?: Long.MAX_VALUE,
                ) -> {
                    NewEventFormError.InvalidEventVotingDeadline
                }

                else -> {
                    null
                }
            }

        // All five errors are written even when they are null, which clears the errors from an
        // earlier submission.
        viewModelState.update {
            it.copy(
                eventNameError = eventNameError,
                eventGroupError = eventGroupError,
                eventDateError = eventDateError,
                eventProposalDeadlineError = eventProposalDeadlineError,
                eventVotingDeadlineError = eventVotingDeadlineError,
            )
        }
        val isValid =
            listOf(
                eventNameError,
                eventGroupError,
                eventDateError,
                eventProposalDeadlineError,
                eventVotingDeadlineError,
            ).all { it == null }
        return isValid
    }

    // Each field error has its own NewEventFormError subtype, yet NewEventFormError.Empty is
    // assigned to all of them, so Empty must belong to every one of those subtypes.
    data class ViewModelState(
        val isLoading: Boolean = false,
        val isLoadingGroups: Boolean = false,
        val error: ErrorUiModel? = null,
        val groups: List<Group> = emptyList(),
        val eventNameError: NewEventFormError.EventName? = null,
        val eventGroupError: NewEventFormError.EventGroup? = null,
        val eventDateError: NewEventFormError.EventDate? = null,
        val eventProposalDeadlineError: NewEventFormError.EventProposalDeadline? = null,
        val eventVotingDeadlineError: NewEventFormError.EventVotingDeadline? = null,
    ) {
        /**
         * Branch order decides the screen. With isLoadingGroups true and an error set, the result
         * is LoadingGroupsError. With the flag true and no error, it is LoadingGroups. Once groups
         * load as an empty list, the result is NoGroups whatever isLoading or error hold. Only a
         * non-empty group list reaches Idle.
         */
        fun toUiState(): EventFormCreationUiState =
            when {
                isLoadingGroups && error != null -> {
                    EventFormCreationUiState.LoadingGroupsError(error)
                }

                isLoadingGroups -> {
                    EventFormCreationUiState.LoadingGroups
                }

                groups.isEmpty() -> {
                    EventFormCreationUiState.NoGroups
                }

                else -> {
                    EventFormCreationUiState.Idle(
                        isLoading = isLoading,
                        error = error,
                        eventNameError = eventNameError,
                        eventGroupError = eventGroupError,
                        eventDateError = eventDateError,
                        eventProposalDeadlineError = eventProposalDeadlineError,
                        eventVotingDeadlineError = eventVotingDeadlineError,
                        groups = groups,
                    )
                }
            }
    }
}
