/*
 * Connects the event detail view model to its screens. It collects the view model's state and
 * side-effect flows, then shows one screen composable for each state variant. Each screen gets
 * view model method references for user actions, so a user action goes back to the view model,
 * which can publish a new state that recomposes this route. Navigation happens only through the
 * lambdas the caller passes in. The NavToEventsList side effect calls navToEvents, and the loaded
 * screens' back action calls the same lambda; only the error screen uses navBackToEvents.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Stateless about navigation: every destination is a caller-supplied lambda, and the two id-taking
 * lambdas receive the event's id as the String the screens read from the event they hand back.
 */
@Composable
fun EventDetailRoute(
    viewModel: EventDetailViewModel,
    navBackToEvents: () -> Unit,
    navToEvents: () -> Unit,
    navToEventEdition: (eventId: String) -> Unit,
    navToCreateEventExpenses: (eventId: String) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so values
    // published in the background show up when the screen returns; the by delegate reads the
    // latest value on each recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // No initial value is passed, so this uses the StateFlow overload; a StateFlow does not
    // re-emit a value equal to its current one, so a repeated identical side effect does not reach
    // this route.
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // Keyed on the side-effect value, so the block runs on first composition and again only when
    // the value changes, not on every recomposition.
    LaunchedEffect(uiSideEffect) {
        // Only NavToEventsList is acted on here; any other side-effect value leaves this route
        // unchanged.
        if (uiSideEffect == EventDetailSideEffect.NavToEventsList) {
            navToEvents()
        }
    }

    // Kotlin cannot smart-cast a delegated property, which is why each is branch below casts
    // uiState explicitly before passing it on.
    when (uiState) {
        // InitialLoading and DetailLoadingError are matched by equality rather than is, unlike the
        // data-carrying variants below.
        EventDetailUiState.InitialLoading -> EventDetailInitialLoadingScreen()

        // The error screen gets no view model callbacks, only a way back.
        EventDetailUiState.DetailLoadingError -> EventDetailErrorScreen(navBackToEvents)

        is EventDetailUiState.ProposingEmpty -> {
            // Offers proposal adding and creation plus delete, archive and edit, but no voting,
            // proposal deletion or next-stage callbacks. Edit unwraps the event into its id for
            // navToEventEdition.
            EventDetailProposingEmptyScreen(
                uiState = uiState as EventDetailUiState.ProposingEmpty,
                onBack = navToEvents,
                onDismissError = viewModel::onDismissError,
                onEventAddProposal = viewModel::onEventAddProposal,
                onEventCreateProposal = viewModel::onEventCreateProposal,
                onDismissEventAddProposal = viewModel::onDismissEventAddProposal,
                onDeleteEvent = viewModel::onDeleteEvent,
                onEventDeletionAcknowledged = viewModel::onEventDeletionAcknowledged,
                onConfirmDeleteEvent = viewModel::onConfirmDeleteEvent,
                onDismissDeleteConfirmation = viewModel::onDismissDeleteConfirmation,
                onArchiveEvent = viewModel::onArchiveEvent,
                onEventArchivedAcknowledged = viewModel::onEventArchivedAcknowledged,
                onConfirmArchiveEvent = viewModel::onConfirmArchiveEvent,
                onDismissArchiveConfirmation = viewModel::onDismissArchiveConfirmation,
                onEditEvent = { event -> navToEventEdition(event.id) }
            )
        }

        is EventDetailUiState.NoProposingEmpty -> {
            // Has no proposal callbacks at all; the user can only dismiss errors, delete, archive
            // or edit the event.
            EventDetailNoProposingEmptyScreen(
                uiState = uiState as EventDetailUiState.NoProposingEmpty,
                onBack = navToEvents,
                onDismissError = viewModel::onDismissError,
                onDeleteEvent = viewModel::onDeleteEvent,
                onEventDeletionAcknowledged = viewModel::onEventDeletionAcknowledged,
                onConfirmDeleteEvent = viewModel::onConfirmDeleteEvent,
                onDismissDeleteConfirmation = viewModel::onDismissDeleteConfirmation,
                onArchiveEvent = viewModel::onArchiveEvent,
                onEventArchivedAcknowledged = viewModel::onEventArchivedAcknowledged,
                onConfirmArchiveEvent = viewModel::onConfirmArchiveEvent,
                onDismissArchiveConfirmation = viewModel::onDismissArchiveConfirmation,
                onEditEvent = { event -> navToEventEdition(event.id) }
            )
        }

        is EventDetailUiState.Proposing -> {
            // Gets the widest set of callbacks: proposal adding and creation, vote updates,
            // proposal deletion with confirmation and acknowledgement, the next-stage dialog, and
            // the event-level delete, archive and edit actions.
            EventDetailScreenProposing(
                uiState = uiState as EventDetailUiState.Proposing,
                onBack = navToEvents,
                onDismissError = viewModel::onDismissError,
                onEventAddProposal = viewModel::onEventAddProposal,
                onEventCreateProposal = viewModel::onEventCreateProposal,
                onDismissEventAddProposal = viewModel::onDismissEventAddProposal,
                onEventProposalUpdateVoteState = viewModel::onEventProposalUpdateVoteState,
                onDeleteEventProposalDialog = viewModel::onDeleteEventProposalDialog,
                onDismissDeleteProposalConfirmation = viewModel::onDismissDeleteProposalConfirmation,
                onConfirmDeleteProposal = viewModel::onConfirmDeleteProposal,
                onEventProposalDeletionAcknowledged = viewModel::onEventProposalDeletionAcknowledged,
                onEventNextStageDialog = viewModel::onEventNextStageDialog,
                onDismissEventNextStage = viewModel::onDismissEventNextStage,
                onConfirmEventNextStage = viewModel::onConfirmEventNextStage,
                onDeleteEvent = viewModel::onDeleteEvent,
                onEventDeletionAcknowledged = viewModel::onEventDeletionAcknowledged,
                onConfirmDeleteEvent = viewModel::onConfirmDeleteEvent,
                onDismissDeleteConfirmation = viewModel::onDismissDeleteConfirmation,
                onArchiveEvent = viewModel::onArchiveEvent,
                onEventArchivedAcknowledged = viewModel::onEventArchivedAcknowledged,
                onConfirmArchiveEvent = viewModel::onConfirmArchiveEvent,
                onDismissArchiveConfirmation = viewModel::onDismissArchiveConfirmation,
                onEditEvent = { event -> navToEventEdition(event.id) }
            )
        }

        is EventDetailUiState.Voting -> {
            // Same callbacks as Proposing minus adding and creating proposals, so existing
            // proposals can still be voted on, deleted or moved to the next stage.
            EventDetailScreenVoting(
                uiState = uiState as EventDetailUiState.Voting,
                onBack = navToEvents,
                onDismissError = viewModel::onDismissError,
                onEventProposalUpdateVoteState = viewModel::onEventProposalUpdateVoteState,
                onDeleteEventProposalDialog = viewModel::onDeleteEventProposalDialog,
                onDismissDeleteProposalConfirmation = viewModel::onDismissDeleteProposalConfirmation,
                onConfirmDeleteProposal = viewModel::onConfirmDeleteProposal,
                onEventProposalDeletionAcknowledged = viewModel::onEventProposalDeletionAcknowledged,
                onEventNextStageDialog = viewModel::onEventNextStageDialog,
                onConfirmEventNextStage = viewModel::onConfirmEventNextStage,
                onDismissEventNextStage = viewModel::onDismissEventNextStage,
                onDeleteEvent = viewModel::onDeleteEvent,
                onEventDeletionAcknowledged = viewModel::onEventDeletionAcknowledged,
                onConfirmDeleteEvent = viewModel::onConfirmDeleteEvent,
                onDismissDeleteConfirmation = viewModel::onDismissDeleteConfirmation,
                onArchiveEvent = viewModel::onArchiveEvent,
                onEventArchivedAcknowledged = viewModel::onEventArchivedAcknowledged,
                onConfirmArchiveEvent = viewModel::onConfirmArchiveEvent,
                onDismissArchiveConfirmation = viewModel::onDismissArchiveConfirmation,
                onEditEvent = { event -> navToEventEdition(event.id) }
            )
        }

        is EventDetailUiState.Waiting -> {
            // Here onEditEvent receives a nullable event and does nothing for null.
            // onCreateEventExpenses is passed straight through, so the screen supplies the event
            // id itself. No proposal callbacks are given.
            EventDetailScreenWaiting(
                uiState = uiState as EventDetailUiState.Waiting,
                onBack = navToEvents,
                onDismissError = viewModel::onDismissError,
                onEventNextStageDialog = viewModel::onEventNextStageDialog,
                onConfirmEventNextStage = viewModel::onConfirmEventNextStage,
                onDismissEventNextStage = viewModel::onDismissEventNextStage,
                onDeleteEvent = viewModel::onDeleteEvent,
                onEventDeletionAcknowledged = viewModel::onEventDeletionAcknowledged,
                onConfirmDeleteEvent = viewModel::onConfirmDeleteEvent,
                onDismissDeleteConfirmation = viewModel::onDismissDeleteConfirmation,
                onArchiveEvent = viewModel::onArchiveEvent,
                onEventArchivedAcknowledged = viewModel::onEventArchivedAcknowledged,
                onConfirmArchiveEvent = viewModel::onConfirmArchiveEvent,
                onDismissArchiveConfirmation = viewModel::onDismissArchiveConfirmation,
                onEditEvent = { event -> event?.let { navToEventEdition(it.id) } },
                onCreateEventExpenses = navToCreateEventExpenses
            )
        }

        is EventDetailUiState.Closing -> {
            // Gets no edit or next-stage callbacks; beyond delete and archive, the only way
            // forward is creating expenses through navToCreateEventExpenses.
            EventDetailScreenClosing(
                uiState = uiState as EventDetailUiState.Closing,
                onBack = navToEvents,
                onDismissError = viewModel::onDismissError,
                onDeleteEvent = viewModel::onDeleteEvent,
                onEventDeletionAcknowledged = viewModel::onEventDeletionAcknowledged,
                onConfirmDeleteEvent = viewModel::onConfirmDeleteEvent,
                onDismissDeleteConfirmation = viewModel::onDismissDeleteConfirmation,
                onArchiveEvent = viewModel::onArchiveEvent,
                onEventArchivedAcknowledged = viewModel::onEventArchivedAcknowledged,
                onConfirmArchiveEvent = viewModel::onConfirmArchiveEvent,
                onDismissArchiveConfirmation = viewModel::onDismissArchiveConfirmation,
                onCreateEventExpenses = navToCreateEventExpenses
            )
        }

        else -> { /* No-op for other states */
        }
    }
}
