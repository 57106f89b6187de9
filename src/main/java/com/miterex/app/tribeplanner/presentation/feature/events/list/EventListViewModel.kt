/*
 * Holds the state and actions of the event list screen. A private MutableStateFlow of
 * ViewModelState is the single source of truth, and uiState is derived from it through toUiState.
 * getEvents loads the events and keeps two copies: the raw domain list in events and the mapped UI
 * list in the state. Pin, delete and archive find the domain Event by the id of a UI model in that
 * raw list, call a use case and reload on success. Delete and archive work in two steps: a request
 * method stores the target and shows a confirmation, then a confirm method reads the target back.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list

import com.miterex.app.tribeplanner.domain.feature.events.model.ArchiveEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.DeleteEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.events.usecase.ArchiveEventUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.DeleteEventUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetAllEventsUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.UpdateEventPinStateUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.list.mapper.EventsUiMapper
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class EventListViewModel @Inject constructor(
    private val errorUiMapper: ErrorUiMapper,
    private val getAllEventsUseCase: GetAllEventsUseCase,
    private val deleteEventUseCase: DeleteEventUseCase,
    private val archiveEventUseCase: ArchiveEventUseCase,
    private val updateEventPinStateUseCase: UpdateEventPinStateUseCase,
    private val eventsUiMapper: EventsUiMapper,
) : BaseViewModel() {

    private val viewModelState = MutableStateFlow(ViewModelState())

    /**
     * The initial value is the current state mapped the same way, so the first value collectors
     * see matches later emissions.
     */
    val uiState: StateFlow<EventListUiState> = viewModelState
        .map { it.toUiState() }
        .eagerly(viewModelState.value.toUiState())

    /**
     * The domain events are kept next to the UI models because the use cases need the Event itself
     * (pin) or its id and group. UI models are only matched by id. The list is replaced only by a
     * successful load, so after a failure the previous list is still used for lookups.
     */
    private var events = emptyList<Event>()

    init {
        getEvents()
    }

    private fun getEvents() {
        // toUiState checks isLoadingEvents first, so every reload shows InitialLoading in place of
        // the list. This includes the reloads after pin, delete and archive.
        viewModelState.update { it.copy(isLoadingEvents = true) }
        launch {
            getAllEventsUseCase()
                .onSuccess { eventsResult ->
                    events = eventsResult.events
                    // isLoading is cleared here as well because the pin flow leaves it true until
                    // this reload finishes.
                    viewModelState.update {
                        it.copy(
                            isLoadingEvents = false,
                            isLoading = false,
                            events = eventsUiMapper.map(eventsResult),
                        )
                    }
                }
                .onFailure { throwable ->
                    viewModelState.update {
                        it.copy(
                            isLoadingEvents = false,
                            isLoading = false,
                            error = errorUiMapper.map(throwable),
                        )
                    }
                }
        }
    }

    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    /**
     * If no loaded Event has the given id, for example before the first load succeeds, nothing
     * happens and no loading is shown. The inner lambda parameter shadows the argument, so the use
     * case receives the domain Event, not the UI model.
     */
    fun onChangeEventPinState(event: EventResumeUiModel) {
        events
            .firstOrNull { it.id == event.id }
            ?.let { event ->
                viewModelState.update { it.copy(isLoading = true) }
                launch {
                    // On success isLoading stays true, and the following getEvents call clears it.
                    updateEventPinStateUseCase(event)
                        .onSuccess { getEvents() }
                        .onFailure { throwable ->
                            viewModelState.update {
                                it.copy(
                                    isLoading = false,
                                    error = errorUiMapper.map(throwable),
                                )
                            }
                        }
                }
            }
    }

    fun onDeleteEvent(event: EventResumeUiModel) {
        viewModelState.update { it.copy(eventToDelete = event, showDeleteConfirmation = true) }
    }

    fun onConfirmDeleteEvent() {
        val currentState = viewModelState.value
        // The method returns without doing anything when no target is pending, for example if
        // confirm arrives after onDismissDeleteConfirmation.
        val eventToDelete = currentState.eventToDelete ?: return

        // If the id is missing from the loaded events, the state is left as it is and the
        // confirmation stays visible with its target.
        events
            .firstOrNull { it.id == eventToDelete.id }
            ?.let { event ->
                viewModelState.update {
                    it.copy(
                        isLoading = true,
                        showDeleteConfirmation = false,
                    )
                }
                launch {
                    val eventDeletionRequest = DeleteEventRequest(
                        event = event.id,
                        group = event.group,
                    )
                    // The request carries only the id and group of the matched domain Event.
                    deleteEventUseCase(eventDeletionRequest)
                        .onSuccess {
                            // isEventDeleted is a one-shot signal for the UI and stays true until
                            // onEventDeletionAcknowledged resets it.
                            viewModelState.update {
                                it.copy(
                                    isLoading = false,
                                    eventToDelete = null,
                                    isEventDeleted = true,
                                )
                            }
                            // The reload starts after the flag is set, so the flag is already in
                            // the state when InitialLoading replaces the list.
                            getEvents()
                        }
                        .onFailure { throwable ->
                            viewModelState.update {
                                // The dialog was already hidden before the call, so a failure only
                                // clears the target and shows the error.
                                it.copy(
                                    isLoading = false,
                                    error = errorUiMapper.map(throwable),
                                    eventToDelete = null,
                                )
                            }
                        }
                }
            }
    }

    fun onDismissDeleteConfirmation() {
        viewModelState.update { it.copy(eventToDelete = null, showDeleteConfirmation = false) }
    }

    fun onEventDeletionAcknowledged() {
        viewModelState.update { it.copy(isEventDeleted = false) }
    }

    fun onArchiveEvent(event: EventResumeUiModel) {
        viewModelState.update { it.copy(eventToArchive = event, showArchiveConfirmation = true) }
    }

    /**
     * Follows the same path as onConfirmDeleteEvent, using the archive target, flags and use case.
     */
    fun onConfirmArchiveEvent() {
        val currentState = viewModelState.value
        val eventToArchive = currentState.eventToArchive ?: return

        events
            .firstOrNull { it.id == eventToArchive.id }
            ?.let { event ->
                viewModelState.update {
                    it.copy(
                        isLoading = true,
                        showArchiveConfirmation = false,
                    )
                }
                launch {
                    val eventArchiveRequest = ArchiveEventRequest(
                        event = event.id,
                        group = event.group,
                    )
                    // On success isEventArchived is set, and it stays set until
                    // onEventArchivedAcknowledged.
                    archiveEventUseCase(eventArchiveRequest)
                        .onSuccess {
                            viewModelState.update {
                                it.copy(
                                    isLoading = false,
                                    eventToArchive = null,
                                    isEventArchived = true,
                                )
                            }
                            getEvents()
                        }
                        .onFailure { throwable ->
                            viewModelState.update {
                                it.copy(
                                    isLoading = false,
                                    error = errorUiMapper.map(throwable),
                                    eventToArchive = null,
                                )
                            }
                        }
                }
            }
    }

    fun onDismissArchiveConfirmation() {
        viewModelState.update { it.copy(eventToArchive = null, showArchiveConfirmation = false) }
    }

    fun onEventArchivedAcknowledged() {
        viewModelState.update { it.copy(isEventArchived = false) }
    }

    /**
     * A flat mutable-by-copy state in which every field has a default. It starts with nothing
     * loading and no events.
     */
    data class ViewModelState(
        val isLoadingEvents: Boolean = false,
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val events: List<EventResumeUiModel> = emptyList(),
        val eventToDelete: EventResumeUiModel? = null,
        val showDeleteConfirmation: Boolean = false,
        val isEventDeleted: Boolean = false,
        val eventToArchive: EventResumeUiModel? = null,
        val showArchiveConfirmation: Boolean = false,
        val isEventArchived: Boolean = false,
    ) {
        /**
         * The cases are checked in order: loading, then a non-empty list, then Empty. Empty keeps
         * only isLoading and error, so pending targets, confirmations and done flags are not shown
         * while the list is empty. For example, isLoadingEvents false, events empty and
         * showDeleteConfirmation true gives Empty(isLoading, error), which has no dialog.
         */
        fun toUiState(): EventListUiState = when {
            isLoadingEvents -> EventListUiState.InitialLoading

            events.isNotEmpty() -> EventListUiState.Idle(
                isLoading = isLoading,
                error = error,
                events = events,
                eventToDelete = eventToDelete,
                showDeleteConfirmation = showDeleteConfirmation,
                isEventDeleted = isEventDeleted,
                eventToArchive = eventToArchive,
                showArchiveConfirmation = showArchiveConfirmation,
                isEventArchived = isEventArchived,
            )

            else -> EventListUiState.Empty(
                isLoading = isLoading,
                error = error,
            )
        }
    }
}
