/*
 * Drives the event detail screen. A private ViewModelState holds every flag, the loaded detail and
 * any pending dialog target, and toUiState folds it into one EventDetailUiState chosen by load
 * status, proposal count and event stage. Construction reads the eventId argument and starts the
 * first fetch. Each user action either toggles dialog fields directly, or sets isLoading and runs
 * a domain use case in launch; on success most actions call findEventDetail to reload, and
 * failures are mapped into error. Dialog actions need their open call before confirm, and leaving
 * after a deletion is signalled through uiSideEffect.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail

import androidx.lifecycle.SavedStateHandle
import com.miterex.app.tribeplanner.domain.feature.events.model.ArchiveEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.CreateEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.DeleteEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.DeleteEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.NextEventStageRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.UpdateEventProposalVoteStatusRequest
import com.miterex.app.tribeplanner.domain.feature.events.usecase.ArchiveEventUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventProposalUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.DeleteEventProposalUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.DeleteEventUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetEventDetailsUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.NextEventStageUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.UpdateEventProposalVoteStateUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.mapper.EventDetailUiMapper
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.NewProposalFormData
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// Proposal titles: 3 to 30 letters, digits or spaces.
private val EventProposalTitleRegex = Regex("^[a-zA-Z\\d ]{3,30}$")

/**
 * Serves one event, identified by the navigation argument, and every action the screen can take on
 * it. All state changes go through viewModelState.update, so concurrent coroutines each copy from
 * the latest value.
 */
class EventDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getEventDetailsUseCase: GetEventDetailsUseCase,
    private val eventsDetailUiMapper: EventDetailUiMapper,
    private val createEventProposalUseCase: CreateEventProposalUseCase,
    private val updateEventProposalVoteStateUseCase: UpdateEventProposalVoteStateUseCase,
    private val deleteEventProposalUseCase: DeleteEventProposalUseCase,
    private val nextEventStageUseCase: NextEventStageUseCase,
    private val deleteEventUseCase: DeleteEventUseCase,
    private val archiveEventUseCase: ArchiveEventUseCase,
    private val errorUiMapper: ErrorUiMapper
) : BaseViewModel() {

    // Read once at construction. checkNotNull throws IllegalStateException if the saved state has
    // no eventId, so the screen must be opened with that argument.
    private val eventId = checkNotNull(savedStateHandle.get<String>("eventId"))
    // Single mutable source of screen state; the only other state is the side-effect flow.
    private val viewModelState = MutableStateFlow(ViewModelState())

    // Every change to viewModelState is re-mapped through toUiState. The initial argument is
    // computed before init runs, from the default state (not loading, no detail), which toUiState
    // maps to DetailLoadingError until findEventDetail sets isLoadingDetail.
    val uiState = viewModelState
        .map { it.toUiState() }
        .eagerly(viewModelState.value.toUiState())

    // Holds a pending navigation request, where null means none. Only onEventDeletionAcknowledged
    // sets it, and nothing in this class resets it to null.
    private val _uiSideEffect = MutableStateFlow<EventDetailSideEffect?>(null)
    val uiSideEffect = _uiSideEffect
        .eagerly(_uiSideEffect.value)

    // Starts loading as soon as the view model is created, with the full-screen loader.
    init {
        findEventDetail()
    }

    // Fetches the event and either replaces detail or stores the mapped error. Both outcomes clear
    // isLoadingDetail and isLoading, so mutations that set isLoading rely on this reload to end
    // it. With showLoader false, isLoadingDetail is written as false rather than left unchanged,
    // so the screen keeps its stage variant instead of switching to InitialLoading.
    private fun findEventDetail(showLoader: Boolean = true) {
        viewModelState.update { it.copy(isLoadingDetail = showLoader) }
        launch {
            // On failure the previous detail is kept, so a failed refresh after a good first load
            // shows the error over the old detail. DetailLoadingError appears only when no detail
            // was ever stored.
            getEventDetailsUseCase(eventId)
                .onSuccess { event ->
                    viewModelState.update {
                        it.copy(
                            isLoadingDetail = false,
                            isLoading = false,
                            detail = eventsDetailUiMapper.map(event)
                        )
                    }
                }
                .onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoadingDetail = false,
                            isLoading = false,
                            error = errorUiMapper.map(error)
                        )
                    }
                }
        }
    }

    // Clears only the error; every other flag keeps its value.
    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    // Neither opening nor dismissing the sheet resets newProposalTitleError, so a message from an
    // earlier failed validation is still present.
    fun onEventAddProposal() {
        viewModelState.update { it.copy(isAddProposalBottomSheetVisible = true) }
    }

    fun onDismissEventAddProposal() {
        viewModelState.update { it.copy(isAddProposalBottomSheetVisible = false) }
    }

    // Validates the form first. An invalid title only stores its error and leaves the sheet open,
    // with no request sent.
    fun onEventCreateProposal(
        eventDetail: EventDetailUiModel,
        form: NewProposalFormData
    ) {
        if (isProposalFormValid(form)) {
            // isLoading stays true through the create call. It is cleared by the reload on
            // success, or by the failure branch.
            viewModelState.update { it.copy(isLoading = true) }
            launch {
                val request = CreateEventProposalRequest(
                    event = eventDetail.id,
                    proposalTitle = form.title,
                    user = eventDetail.user.id
                )
                createEventProposalUseCase(request)
                    .onSuccess {
                        // The sheet closes before the reload. findEventDetail with its default
                        // showLoader true switches the screen to InitialLoading while it
                        // refetches.
                        viewModelState.update { it.copy(isAddProposalBottomSheetVisible = false) }
                        findEventDetail()
                    }
                    .onFailure { error ->
                        viewModelState.update {
                            // A failed create also closes the sheet, and the mapped error is shown
                            // over the current detail.
                            it.copy(
                                isLoading = false,
                                error = errorUiMapper.map(error),
                                isAddProposalBottomSheetVisible = false
                            )
                        }
                    }
            }
        }
    }

    // Writes the result to newProposalTitleError on every call, so a valid submit clears an
    // earlier error. For example, "  " is blank and gives Empty, "ab" is under 3 characters and
    // gives InvalidProposalTitle, and "Beach day" matches and returns true.
    private fun isProposalFormValid(input: NewProposalFormData): Boolean {
        val error = when {
            input.title.isBlank() -> EventNewProposalFormError.Empty
            else -> {
                // The regex is checked against the untrimmed title. Leading or trailing spaces
                // therefore count toward the 30-character limit, and letters outside a-z, such as
                // accented ones, are rejected.
                if (!EventProposalTitleRegex.matches(input.title)) {
                    EventNewProposalFormError.InvalidProposalTitle
                } else {
                    null
                }
            }
        }
        viewModelState.update { it.copy(newProposalTitleError = error) }
        return error == null
    }

    // Looks the proposal up by id in eventDetail's list and uses that entry's values; if no
    // proposal matches, nothing is sent. Unlike the other mutations, this one does not set
    // isLoading.
    fun onEventProposalUpdateVoteState(
        eventDetail: EventDetailUiModel,
        proposal: EventDetailUiModel.Proposal
    ) {
        eventDetail.proposals.find { it.id == proposal.id }?.let { p ->
            launch {
                // isVotedByUser carries the proposal's votedByUser value as it stands in the given
                // detail, before the use case runs.
                val request = UpdateEventProposalVoteStatusRequest(
                    event = eventDetail.id,
                    group = eventDetail.group.simplify(),
                    proposal = p.id,
                    user = eventDetail.user.id,
                    isVotedByUser = p.votedByUser
                )
                updateEventProposalVoteStateUseCase(request)
                    .onSuccess {
                        // Refreshes without the full-screen loader, so the current stage view
                        // stays visible while the updated detail loads.
                        findEventDetail(showLoader = false)
                    }
                    .onFailure { error ->
                        viewModelState.update {
                            it.copy(
                                isLoading = false,
                                error = errorUiMapper.map(error)
                            )
                        }
                    }
            }
        }
    }

    // Records the target proposal and opens the confirmation. onConfirmDeleteProposal receives its
    // proposal as an argument and does not read this field.
    fun onDeleteEventProposalDialog(proposal: EventDetailUiModel.Proposal) {
        viewModelState.update {
            it.copy(proposalToDelete = proposal, showDeleteProposalConfirmation = true)
        }
    }

    fun onDismissDeleteProposalConfirmation() {
        viewModelState.update {
            it.copy(proposalToDelete = null, showDeleteProposalConfirmation = false)
        }
    }

    fun onConfirmDeleteProposal(
        detail: EventDetailUiModel,
        proposal: EventDetailUiModel.Proposal
    ) {
        // Hides the dialog at once but keeps proposalToDelete until the request finishes; both
        // outcomes then clear it.
        viewModelState.update { it.copy(isLoading = true, showDeleteProposalConfirmation = false) }
        launch {
            val request = DeleteEventProposalRequest(
                event = detail.id,
                proposalId = proposal.id
            )
            deleteEventProposalUseCase(request)
                .onSuccess {
                    // isProposalDeleted stays true until onEventProposalDeletionAcknowledged
                    // resets it. The following reload shows InitialLoading while it refetches the
                    // list.
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            proposalToDelete = null,
                            isProposalDeleted = true
                        )
                    }
                    findEventDetail()
                }
                .onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error),
                            proposalToDelete = null
                        )
                    }
                }
        }
    }

    // Resets the flag set by a successful proposal delete. Until this runs, every emitted state
    // still carries isProposalDeleted true.
    fun onEventProposalDeletionAcknowledged() {
        viewModelState.update { it.copy(isProposalDeleted = false) }
    }

    // Stores a snapshot of the detail to advance. onConfirmEventNextStage works from this
    // snapshot, not from the latest loaded detail.
    fun onEventNextStageDialog(detail: EventDetailUiModel) {
        viewModelState.update {
            it.copy(
                isEventNextStageDialogVisible = true,
                eventToNextStage = detail
            )
        }
    }

    fun onDismissEventNextStage() {
        viewModelState.update {
            it.copy(
                isEventNextStageDialogVisible = false,
                eventToNextStage = null
            )
        }
    }

    fun onConfirmEventNextStage() {
        // If no snapshot is stored, for example because the dialog was dismissed first, the
        // confirm does nothing.
        val event = viewModelState.value.eventToNextStage ?: return
        viewModelState.update {
            it.copy(
                isLoading = true,
                isEventNextStageDialogVisible = false
            )
        }
        launch {
            // Sends the snapshot's current stage, converted from the UI EventStage by
            // eventsDetailUiMapper, together with the event id and the simplified group.
            val request = NextEventStageRequest(
                event = event.id,
                group = event.group.simplify(),
                stage = eventsDetailUiMapper.mapEventStageToStage(event.currentStage)
            )
            nextEventStageUseCase(request)
                .onSuccess {
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            eventToNextStage = null
                        )
                    }
                    // The reload brings back the event's stage as stored after the call, and
                    // toUiState picks the screen variant that matches it.
                    findEventDetail()
                }
                .onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error),
                            eventToNextStage = null
                        )
                    }
                }
        }
    }

    // Records the target and opens the delete confirmation. onConfirmDeleteEvent takes its event
    // as an argument instead of reading eventToDelete.
    fun onDeleteEvent(event: EventDetailUiModel) {
        viewModelState.update {
            it.copy(
                eventToDelete = event,
                showDeleteConfirmation = true
            )
        }
    }

    // Unlike archive and proposal delete, success here does not refetch the detail. It sets
    // isEventDeleted and waits for onEventDeletionAcknowledged to navigate away.
    fun onConfirmDeleteEvent(detail: EventDetailUiModel) {
        viewModelState.update { it.copy(isLoading = true, showDeleteConfirmation = false) }
        launch {
            val request = DeleteEventRequest(
                event = detail.id,
                group = detail.group.simplify()
            )
            deleteEventUseCase(request)
                .onSuccess {
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            eventToDelete = null,
                            isEventDeleted = true
                        )
                    }
                }
                .onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error),
                            eventToDelete = null
                        )
                    }
                }
        }
    }

    fun onDismissDeleteConfirmation() {
        viewModelState.update {
            it.copy(
                eventToDelete = null,
                showDeleteConfirmation = false
            )
        }
    }

    // The flag is cleared first so the deletion is not reported again, and then NavToEventsList is
    // set so the screen leaves.
    fun onEventDeletionAcknowledged() {
        viewModelState.update {
            it.copy(isEventDeleted = false)
        }
        // Because this is a StateFlow, assigning NavToEventsList while it already holds that value
        // emits nothing new.
        _uiSideEffect.value = EventDetailSideEffect.NavToEventsList
    }

    fun onArchiveEvent(event: EventDetailUiModel) {
        viewModelState.update {
            it.copy(
                eventToArchive = event,
                showArchiveConfirmation = true
            )
        }
    }

    // Follows the same steps as event delete, but reloads on success, so the screen stays on the
    // event with its refreshed detail. isEventArchived stays true until
    // onEventArchivedAcknowledged resets it.
    fun onConfirmArchiveEvent(detail: EventDetailUiModel) {
        viewModelState.update { it.copy(isLoading = true, showArchiveConfirmation = false) }
        launch {
            val request = ArchiveEventRequest(
                event = detail.id,
                group = detail.group.simplify()
            )
            archiveEventUseCase(request)
                .onSuccess {
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            eventToArchive = null,
                            isEventArchived = true
                        )
                    }
                    findEventDetail()
                }
                .onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error),
                            eventToArchive = null
                        )
                    }
                }
        }
    }

    fun onDismissArchiveConfirmation() {
        viewModelState.update {
            it.copy(
                eventToArchive = null,
                showArchiveConfirmation = false
            )
        }
    }

    fun onEventArchivedAcknowledged() {
        viewModelState.update { it.copy(isEventArchived = false) }
    }

    // Flat record of everything the screen needs. toUiState passes each variant only the fields it
    // declares, so a value such as isAddProposalBottomSheetVisible can be true here and still not
    // reach the UI in stages without that sheet.
    data class ViewModelState(
        val isLoadingDetail: Boolean = false,
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val detail: EventDetailUiModel? = null,
        val newProposalTitleError: EventNewProposalFormError.ProposalTitle? = null,
        val isAddProposalBottomSheetVisible: Boolean = false,
        val proposalToDelete: EventDetailUiModel.Proposal? = null,
        val showDeleteProposalConfirmation: Boolean = false,
        val isProposalDeleted: Boolean = false,
        val isEventNextStageDialogVisible: Boolean = false,
        val eventToNextStage: EventDetailUiModel? = null,
        val eventToDelete: EventDetailUiModel? = null,
        val showDeleteConfirmation: Boolean = false,
        val isEventDeleted: Boolean = false,
        val eventToArchive: EventDetailUiModel? = null,
        val showArchiveConfirmation: Boolean = false,
        val isEventArchived: Boolean = false
    ) {

        /**
         * isLoadingDetail takes precedence over everything else. Next, a present detail is split
         * by whether it has proposals and then by currentStage, and a missing detail means no load
         * has succeeded. For example, a Voting detail with two proposals gives Voting, while the
         * same detail with an empty proposals list gives NoProposingEmpty.
         */
        fun toUiState(): EventDetailUiState =
            if (isLoadingDetail) {
                // Chosen even when an older detail exists, which is the case on every reload with
                // showLoader true.
                EventDetailUiState.InitialLoading
            } else if (detail != null) {
                if (detail.proposals.isNotEmpty()) {
                    when (detail.currentStage) {
                        EventStage.Proposing -> EventDetailUiState.Proposing(
                            isLoading = isLoading,
                            error = error,
                            detail = detail,
                            isAddProposalBottomSheetVisible = isAddProposalBottomSheetVisible,
                            newProposalTitleError = newProposalTitleError,
                            proposalToDelete = proposalToDelete,
                            showDeleteProposalConfirmation = showDeleteProposalConfirmation,
                            isProposalDeleted = isProposalDeleted,
                            isEventNextStageDialogVisible = isEventNextStageDialogVisible,
                            eventToNextStage = eventToNextStage,
                            eventToDelete = eventToDelete,
                            showDeleteConfirmation = showDeleteConfirmation,
                            isEventDeleted = isEventDeleted,
                            eventToArchive = eventToArchive,
                            showArchiveConfirmation = showArchiveConfirmation,
                            isEventArchived = isEventArchived
                        )

                        // Voting gets no add-proposal sheet fields but keeps the proposal deletion
                        // fields.
                        EventStage.Voting ->
                            EventDetailUiState.Voting(
                                isLoading = isLoading,
                                error = error,
                                detail = detail,
                                proposalToDelete = proposalToDelete,
                                showDeleteProposalConfirmation = showDeleteProposalConfirmation,
                                isProposalDeleted = isProposalDeleted,
                                isEventNextStageDialogVisible = isEventNextStageDialogVisible,
                                eventToNextStage = eventToNextStage,
                                eventToDelete = eventToDelete,
                                showDeleteConfirmation = showDeleteConfirmation,
                                isEventDeleted = isEventDeleted,
                                eventToArchive = eventToArchive,
                                showArchiveConfirmation = showArchiveConfirmation,
                                isEventArchived = isEventArchived
                            )

                        // Waiting drops every proposal sheet and proposal deletion field, keeping
                        // only stage change, event delete and archive.
                        EventStage.Waiting ->
                            EventDetailUiState.Waiting(
                                isLoading = isLoading,
                                error = error,
                                detail = detail,
                                isEventNextStageDialogVisible = isEventNextStageDialogVisible,
                                eventToNextStage = eventToNextStage,
                                eventToDelete = eventToDelete,
                                showDeleteConfirmation = showDeleteConfirmation,
                                isEventDeleted = isEventDeleted,
                                eventToArchive = eventToArchive,
                                showArchiveConfirmation = showArchiveConfirmation,
                                isEventArchived = isEventArchived
                            )

                        // Closing passes no next-stage fields, only event delete and archive.
                        EventStage.Closing -> EventDetailUiState.Closing(
                            isLoading = isLoading,
                            error = error,
                            detail = detail,
                            eventToDelete = eventToDelete,
                            showDeleteConfirmation = showDeleteConfirmation,
                            isEventDeleted = isEventDeleted,
                            eventToArchive = eventToArchive,
                            showArchiveConfirmation = showArchiveConfirmation,
                            isEventArchived = isEventArchived
                        )
                    }
                } else {
                    // Without proposals, only Proposing keeps the add-proposal sheet. Every other
                    // stage falls into NoProposingEmpty, which also has no next-stage fields.
                    when (detail.currentStage) {
                        EventStage.Proposing -> EventDetailUiState.ProposingEmpty(
                            isLoading = isLoading,
                            error = error,
                            detail = detail,
                            isAddProposalBottomSheetVisible = isAddProposalBottomSheetVisible,
                            newProposalTitleError = newProposalTitleError,
                            eventToDelete = eventToDelete,
                            showDeleteConfirmation = showDeleteConfirmation,
                            isEventDeleted = isEventDeleted,
                            eventToArchive = eventToArchive,
                            showArchiveConfirmation = showArchiveConfirmation,
                            isEventArchived = isEventArchived
                        )

                        else -> EventDetailUiState.NoProposingEmpty(
                            isLoading = isLoading,
                            error = error,
                            detail = detail,
                            eventToDelete = eventToDelete,
                            showDeleteConfirmation = showDeleteConfirmation,
                            isEventDeleted = isEventDeleted,
                            eventToArchive = eventToArchive,
                            showArchiveConfirmation = showArchiveConfirmation,
                            isEventArchived = isEventArchived
                        )
                    }
                }
            } else {
                // Reached when nothing is loading and no detail was ever stored, as when the first
                // fetch failed. The mapped error is not passed to this state.
                EventDetailUiState.DetailLoadingError
            }
    }
}
