/*
 * Drives the screen for editing an existing event. It starts loading the event and the group list,
 * checks submitted form data against the original event, and then sends an update request. All
 * progress is kept in one private ViewModelState flow, which toUiState maps into the public
 * uiState, so every change goes through viewModelState.update. Initial loading ends only when the
 * groups arrive with no error recorded, and the form shows only once the event is also present. A
 * successful save publishes a navigation side effect on a separate flow.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition

import androidx.lifecycle.SavedStateHandle
import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.isDateInRange
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.events.model.EventDetail
import com.miterex.app.tribeplanner.domain.feature.events.model.UpdateEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.UserEventDetail
import com.miterex.app.tribeplanner.domain.feature.events.usecase.EditEventUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetEventDetailsUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.form.model.EditEventFormData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// 3 to 20 letters, digits or spaces
private val EventNameRegex = Regex("^[a-zA-Z\\d ]{3,20}\$")

class EventsFormEditionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getAllGroupsUseCase: GetAllGroupsUseCase,
    private val getEventDetailsUseCase: GetEventDetailsUseCase,
    private val editEventUseCase: EditEventUseCase,
    private val errorUiMapper: ErrorUiMapper
) : BaseViewModel() {
    // isLoadingInitial starts true, so the first mapped UI state is Loading. isLoading separately
    // marks a save in progress.
    data class ViewModelState (
        val isLoading: Boolean = false,
        val isLoadingInitial: Boolean = true,
        val groups  : List<Group> = emptyList(),
        val error: ErrorUiModel? = null,
        val event: UserEventDetail? = null,

        val eventNameError: EventsFormError.EventName? = null,
        val eventGroupError: EventsFormError.EventGroup? = null,
        val eventDateError: EventsFormError.EventDate? = null,
        val eventProposalDeadlineError: EventsFormError.EventProposalDeadline? = null,
        val eventVotingDeadlineError: EventsFormError.EventVotingDeadline? = null
    ) {
        /**
         * Picks the screen state by priority. An error during initial loading gives LoadingError,
         * any other initial loading gives Loading, and a missing event still gives Loading; only a
         * present event builds Idle. Example: if the groups have loaded but the event request is
         * still running, isLoadingInitial is false and event is null, so the result is Loading.
         */
        fun toUiState(): EventsFormEditionUiState =
            if (isLoadingInitial && error != null) EventsFormEditionUiState.LoadingError
            else if (isLoadingInitial) EventsFormEditionUiState.Loading
            else when (event) {
                null -> EventsFormEditionUiState.Loading
                else -> EventsFormEditionUiState.Idle(
                    isLoading = isLoading,
                    error     = error,
                    groups    = groups,
                    userEvent = event,

                    eventNameError = eventNameError,
                    eventGroupError = eventGroupError,
                    eventDateError = eventDateError,
                    eventProposalDeadlineError = eventProposalDeadlineError,
                    eventVotingDeadlineError = eventVotingDeadlineError
                )
            }
    }

    // requireNotNull throws IllegalArgumentException when the "eventId" key is absent, so the view
    // model cannot be created without it.
    private val eventId: String = requireNotNull(savedStateHandle["eventId"])

    private val viewModelState = MutableStateFlow(ViewModelState())

    // Each internal state change is mapped to a screen state. The starting value passed to eagerly
    // comes from the default state, which maps to Loading.
    val uiState: StateFlow<EventsFormEditionUiState> = viewModelState
        .map { state ->
            state.toUiState()
        }.eagerly(viewModelState.value.toUiState())

    // Starts at null, meaning no effect. Only a successful save sets it, and nothing in this class
    // clears it.
    private val _uiSideEffect = MutableStateFlow<EventsFormEditionSideEffect?>(null)
    val uiSideEffect = _uiSideEffect.eagerly(null)

    // Both requests start at creation, and each first marks initial loading. The final state
    // depends on how each request ends, not on which one finishes first.
    init {
        findEventDetail()
        findGroups()
    }

    private fun findEventDetail() {
        viewModelState.update { it.copy(isLoadingInitial = true) }
        launch {
            getEventDetailsUseCase(eventId)
                .onSuccess { eventDetail ->
                    viewModelState.update { it.copy(event = eventDetail) }
                }.onFailure { throwable ->
                    viewModelState.update {
                        // A failed event load keeps initial loading on and records the error, so
                        // toUiState returns LoadingError even if the groups already arrived.
                        it.copy(isLoadingInitial = true, error = errorUiMapper.map(throwable))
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
                        // Finishing the groups ends initial loading only when no error is
                        // recorded. If the event load already failed, the state stays
                        // LoadingError.
                        it.copy(isLoadingInitial = it.error != null, groups = groups)
                    }
                }.onFailure { throwable ->
                    viewModelState.update {
                        it.copy(isLoadingInitial = true, error = errorUiMapper.map(throwable))
                    }
                }
        }
    }

    // Validation runs first and synchronously writes every field error. If any field fails,
    // nothing is sent and isLoading is left unchanged.
    fun onEditEvent(original: EventDetail, form: EditEventFormData) {
        if (isFormValid(form, original)) {
            viewModelState.update { it.copy(isLoading = true) }
            launch {
                editEventUseCase(
                    UpdateEventRequest(
                        original                  = original,
                        name                      = form.eventName,
                        imageUrl                  = form.image,
                        group                     = form.eventGroup!!,     // null checked in isFormValid
                        date                      = form.eventDate!!,      // null checked in isFormValid
                        proposalDeadline          = form.eventProposalDeadline!!, // null checked
                        votingDeadline            = form.eventVotingDeadline!!,   // null checked
                        maxVotesPerPerson         = form.eventMaxVotesPerPerson
                    )
                ).onSuccess {
                    viewModelState.update { it.copy(isLoading = false) }
                    _uiSideEffect.update { EventsFormEditionSideEffect.NavToEvents }
                }.onFailure { throwable ->
                    viewModelState.update {
                        // On failure the form stays as it is, and Idle shows the mapped error
                        // until onDismissError.
                        it.copy(isLoading = false, error = errorUiMapper.map(throwable))
                    }
                }
            }
        }
    }

    // Clearing the error while initial loading is still on turns LoadingError into Loading,
    // because toUiState then sees no error.
    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    // Validate the form and update UI if any fields are not valid
    private fun isFormValid(
        form: EditEventFormData,
        originalEvent : EventDetail
    ): Boolean {
        // A name equal to the original skips all checks. Example: "Hi" fails the regex with only 2
        // characters, while "Beach trip" passes.
        val eventNameError: EventsFormError.EventName? =
            if (form.eventName != originalEvent.name) {
                when {
                    form.eventName.isBlank() -> EventsFormError.Empty
                    !EventNameRegex.matches(form.eventName) -> EventsFormError.InvalidEventName
                    else -> null
                }
            } else null

        // The first branch matches when the chosen group equals the simplified original group.
        // Otherwise only a missing group is an error.
        val eventGroupError: EventsFormError.EventGroup? =
            when (form.eventGroup) {
                originalEvent.group.simplify() -> null
                null -> EventsFormError.Empty
                else -> null
            }

        // An unchanged date is never rechecked. The rule for a new date depends on whether
        // daysUntil from today to the original voting deadline is negative.
        val eventDateError: EventsFormError.EventDate? =
            if (form.eventDate == originalEvent.date) {
                null
            }
            else if (today().daysUntil(originalEvent.votingDeadline) < 0) {
                when (form.eventDate) {
                    null -> EventsFormError.Empty
                    else -> when {
                        today().daysUntil(form.eventDate) < 0 -> EventsFormError.InvalidEventDate2
                        else -> null
                    }
                }
            }
            else  {
                when (form.eventDate) {
                    null -> EventsFormError.Empty
                    else -> when {
                        today().daysUntil(form.eventDate) <= 0 -> EventsFormError.InvalidEventDate
                        else -> null
                    }
                }
            }

        // A new proposal deadline must fall between today and the form's event date, checked with
        // the extra true flag. With no date, the upper bound is Long.MAX_VALUE.
        val eventProposalDeadlineError: EventsFormError.EventProposalDeadline? =
            if (form.eventProposalDeadline == originalEvent.proposalDeadline) {
                null
            }
            else {
                when (form.eventProposalDeadline) {
                    null -> EventsFormError.Empty
                    else -> when (
                        form.eventProposalDeadline.isDateInRange(today(), form.eventDate ?: Long.MAX_VALUE, true)
                    ) {
                        false -> EventsFormError.InvalidEventProposalDeadline
                        else  -> null
                    }
                }
            }

        // A new voting deadline faces two checks in order. First it must lie between the form's
        // proposal deadline (0L if missing) and the event date, else InvalidEventVotingDeadline.
        // Then it must lie between today and the event date with the true flag, else
        // InvalidEventVotingDeadline2.
        val eventVotingDeadlineError: EventsFormError.EventVotingDeadline? =
            if (form.eventVotingDeadline == originalEvent.votingDeadline) {
                null
            }
            else {
                when (form.eventVotingDeadline) {
                    null -> EventsFormError.Empty
                    else -> when (
                        form.eventVotingDeadline.isDateInRange(form.eventProposalDeadline ?: 0L, form.eventDate ?: Long.MAX_VALUE)
                        ) {
                        false -> EventsFormError.InvalidEventVotingDeadline
                        else  -> when (
                                form.eventVotingDeadline.isDateInRange(today(), form.eventDate ?: Long.MAX_VALUE, true)
                            ) {
                            false -> EventsFormError.InvalidEventVotingDeadline2
                            else  -> null
                        }
                    }
                }
            }

        // Propagate all errors to UI state
        viewModelState.update {
            // All five fields are overwritten on every call, so errors from an earlier attempt are
            // cleared for fields that now pass or are unchanged.
            it.copy(
                eventNameError = eventNameError,
                eventGroupError = eventGroupError,
                eventDateError = eventDateError,
                eventProposalDeadlineError = eventProposalDeadlineError,
                eventVotingDeadlineError = eventVotingDeadlineError,
            )
        }

        // The form is valid only when every field check produced null.
        return listOf(
            eventNameError,
            eventGroupError,
            eventDateError,
            eventProposalDeadlineError,
            eventVotingDeadlineError
        ).all { it == null }
    }
}
