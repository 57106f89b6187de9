/*
 * Draws the event detail screen with one composable per event state: initial loading, error,
 * proposing with no proposals, the no-proposing empty state, proposing, voting, waiting and
 * closing. Each stage screen builds a Scaffold with a shadowed TopAppBar and a Column. The column
 * opens with EventDetailCrossStageInfo, fed from uiState.detail, and the screen adds an
 * ErrorDialog, a Loader and confirmation or feedback dialogs that appear only while the matching
 * flags in uiState are set. User actions leave the screen only through callbacks, mostly carrying
 * uiState.detail, so the screens keep no state beyond the remembered new-proposal text input and
 * the vote indicator. Private helpers at the end supply the shared top bar title, back button and
 * per-state context menu, plus vote and unvote lambdas that launch the indicator's calls on a
 * composition-bound coroutine scope.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.BasicConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.emptystate.EmptyState
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.components.UserVoteIndicator
import com.miterex.app.tribeplanner.presentation.feature.events.components.UserVoteIndicatorState
import com.miterex.app.tribeplanner.presentation.feature.events.components.rememberUserVoteIndicator
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.AddProposalBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailAddProposal
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailCrossStageInfo
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailEmptyProposalsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailScreenContextMenu
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailNoProposingEmptyProposals
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailProposalsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.components.EventDetailVotingProposalsResultsList
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel.Proposal
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.NewProposalFormData
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Placeholder for the moment before any event detail exists. It has an empty top bar title and a
 * loader that is always visible, and it takes no callbacks, so nothing on it reacts to taps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailInitialLoadingScreen() {
    // Leaves room at the bottom of the screen while the event is loading
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp)
    ) {
        // The Scaffold sits inside the bottom-padded Box, so the whole scaffold, top bar included,
        // is shortened by those 80dp instead of only its content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopAppBar(title = {}) }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                // Visibility is fixed to true here, while the stage screens tie the loader to
                // uiState.isLoading.
                Loader(visible = true)
            }
        }
    }
}

/**
 * Fallback screen that offers only a way back through onBack. Its title, icon description and
 * empty-state texts are literals rather than string resources, so they are not localised like the
 * rest of the file.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailErrorScreen(onBack: () -> Unit) {
    // Uses the same 4dp shadow tinted with onSurface as the stage screens, so the error screen's
    // top bar matches them visually.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = "Event") },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips in right-to-left layouts, and it is tinted
                        // with the primary colour, which the stage screens' back icons do not set
                        // explicitly.
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                            contentDescription = "Back",
                            tint = TribePlannerTheme.colorScheme.primary
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            // Centred inside the scaffold's inner padding, so the message sits in the area below
            // the top bar.
            EmptyState(
                title = "Event unavailable",
                description = "This service is migrating textiles-backed event endpoints to Supabase."
            )
        }
    }
}

// Shown while the event has no proposals yet: the top bar, the empty proposals content,
// and the dialogs for adding, deleting and archiving.
@Composable
fun EventDetailProposingEmptyScreen(
    uiState: EventDetailUiState.ProposingEmpty,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onEventAddProposal: () -> Unit,
    onEventCreateProposal: (EventDetailUiModel, NewProposalFormData) -> Unit,
    onDismissEventAddProposal: () -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEditEvent: (EventDetailUiModel) -> Unit,
) {
    // Holds the title typed into the add-proposal sheet. Being remembered, the text survives
    // recompositions; only the dismiss lambda below clears it, and the confirm path leaves it as
    // typed.
    val titleState = rememberTextInputState()

    // Read once here and handed to the title helper, because the subtitle is built with
    // Context.getString inside a plain function that cannot call stringResource.
    val context = LocalContext.current

    // The Box stacks the error dialog and the loader above the scaffold; the Loader is declared
    // last so it draws over everything else inside the Box.
    Box(Modifier.fillMaxSize()) {
        // The top bar slots delegate to the ProposingEmpty helpers at the end of the file, which
        // share the title and back button with the other stages and add the context menu for edit,
        // delete and archive.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    navigationIcon = { ProposingEmptyTopBarNavigation(onBack) },
                    title = { ProposingEmptyTopBarTitle(uiState, context) },
                    actions = { ProposingEmptyTopBarActions(uiState, onEditEvent, onDeleteEvent, onArchiveEvent) },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddings)
                        .verticalScroll(rememberScrollState())
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Shared header used by every stage screen with the same six fields from
                    // uiState.detail, so a change to the header's parameters must be repeated in
                    // each screen.
                    EventDetailCrossStageInfo(
                        isArchived = uiState.detail.isArchived,
                        imageUrl = uiState.detail.imageUrl,
                        currentStagePrompt = uiState.detail.currentStagePrompt,
                        targetDate = uiState.detail.targetDate,
                        targetDatePrompt = uiState.detail.targetDatePrompt,
                        eventDate = uiState.detail.eventDate,
                    )
                    Spacer(Modifier.height(24.dp))
                    // Shows the placeholder for an event with no proposals; this column scrolls
                    // vertically, so the placeholder and the add button stay reachable on short
                    // screens.
                    EventDetailEmptyProposalsList(Modifier.fillMaxWidth())
                    Spacer(Modifier.height(24.dp))
                    // The button opens nothing by itself. The sheet below is shown only while
                    // uiState.isAddProposalBottomSheetVisible is true, so onEventAddProposal has
                    // to lead to that flag being set.
                    EventDetailAddProposal(onEventAddProposal)
                    Spacer(Modifier.height(8.dp))
                }
            },
        )

        // Error
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError,
        )
        // Loading
        Loader(visible = uiState.isLoading)
    }
    // Declared outside the Box, after the scaffold. Its visibility, title text and validation
    // error all come from the state and titleState, not from the button that triggered it.
    AddProposalBottomSheet(
        visible = uiState.isAddProposalBottomSheetVisible,
        newProposalState = titleState,
        newProposalTitleError = uiState.newProposalTitleError,
        onDismiss = remember(titleState, onDismissEventAddProposal) {
            {
                // Clearing the input before notifying the caller means the next time the sheet
                // opens it starts empty rather than showing the abandoned title.
                titleState.clear()
                onDismissEventAddProposal()
            }
        },
        onConfirm = {
            val createProposalFormData = NewProposalFormData(
                title = titleState.input,
            )
            onEventCreateProposal(uiState.detail, createProposalFormData)
        },
    )
    // The dialog needs both the flag and a non-null eventToDelete; with the flag alone nothing is
    // shown. The stored event only supplies the name in the text, while confirming passes
    // uiState.detail to the callback.
    if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_delete_advise_title),
            description = stringResource(R.string.event_delete_advise_text, uiState.eventToDelete!!.name),
            onDismiss = onDismissDeleteConfirmation,
            onConfirm = { onConfirmDeleteEvent(uiState.detail) },
        )
    }
    // Shown after deletion has been reported through the state. Dismissing it calls
    // onEventDeletionAcknowledged, which is expected to clear isEventDeleted, otherwise the dialog
    // stays on screen.
    if (uiState.isEventDeleted) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            description = stringResource(R.string.event_deleted_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventDeletionAcknowledged,
        )
    }
    // Same pattern as deletion, but the confirm button label is overridden with the archive
    // string, while the delete dialog keeps the dialog's default label.
    if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_archive_advise_title),
            description = stringResource(R.string.event_archive_advise_text, uiState.eventToArchive!!.name),
            confirmButton = stringResource(R.string.archive),
            onDismiss = onDismissArchiveConfirmation,
            onConfirm = { onConfirmArchiveEvent(uiState.detail) },
        )
    }
    // Feedback after archiving; it stays visible for as long as isEventArchived is true, and its
    // only way out is onEventArchivedAcknowledged.
    if (uiState.isEventArchived) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_archived_title),
            description = stringResource(R.string.event_archived_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventArchivedAcknowledged,
        )
    }
}

// Event detail screen for the NoProposingEmpty state: top bar, scrollable content column and
// the confirmation, feedback, error and loader overlays.
@Composable
fun EventDetailNoProposingEmptyScreen(
    uiState: EventDetailUiState.NoProposingEmpty,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEditEvent: (EventDetailUiModel) -> Unit
) {
    // Captured for the title helper, which resolves the members subtitle through Context rather
    // than through stringResource.
    val context = LocalContext.current

    // Unlike the ProposingEmpty screen, every dialog of this screen is declared inside this Box,
    // after the scaffold.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Its title, back icon and context menu come from the NoProposingEmpty helpers, which
        // forward to the shared top bar pieces; no next-stage or add-proposal action is offered
        // here.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        EventDetailNoProposingEmptyTitle(uiState, context)
                    },
                    navigationIcon = {
                        EventDetailNoProposingEmptyNavigationIcon(onBack)
                    },
                    actions = {
                        EventDetailNoProposingEmptyActions(uiState, onEditEvent, onDeleteEvent, onArchiveEvent)
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    )
                )
            }
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddings)
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An archived event gets an extra headline above the shared header, followed by
                // 16dp of space; unarchived events start directly with the header.
                if (uiState.detail.isArchived) {
                    Text(
                        text = stringResource(R.string.archived_masculine),
                        style = TribePlannerTheme.typography.main.headlineMedium
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The header also receives isArchived, so the archived state reaches both the
                // headline above and the header itself.
                EventDetailCrossStageInfo(
                    isArchived = uiState.detail.isArchived,
                    imageUrl = uiState.detail.imageUrl,
                    currentStagePrompt = uiState.detail.currentStagePrompt,
                    targetDate = uiState.detail.targetDate,
                    targetDatePrompt = uiState.detail.targetDatePrompt,
                    eventDate = uiState.detail.eventDate
                )

                // Fixed 24dp gap between the header and the proposals placeholder, the same
                // spacing the other stage screens use.
                Spacer(modifier = Modifier.height(24.dp))

                // The placeholder receives isArchived, so the empty-proposals content can differ
                // for archived events.
                EventDetailNoProposingEmptyProposals(uiState.detail.isArchived, modifier = Modifier.fillMaxWidth())

            }
        }

        // The null check on eventToDelete lets the name be read without a further null assertion;
        // confirming still passes uiState.detail, not the stored event.
        if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_delete_advise_title),
                description = stringResource(R.string.event_delete_advise_text, uiState.eventToDelete.name),
                onDismiss = onDismissDeleteConfirmation,
                onConfirm = { onConfirmDeleteEvent(uiState.detail) }
            )
        }

        // Completion notice for deletion, shown while isEventDeleted is true and closed only
        // through onEventDeletionAcknowledged.
        if (uiState.isEventDeleted) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_deleted_title),
                description = stringResource(R.string.event_deleted_text),
                buttonText = stringResource(R.string.okay),
                onDismiss = onEventDeletionAcknowledged
            )
        }

        // The confirm label is overridden with the archive string; the event named in the text
        // comes from eventToArchive, while the callback receives uiState.detail.
        if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_archive_advise_title),
                description = stringResource(R.string.event_archive_advise_text, uiState.eventToArchive.name),
                onDismiss = onDismissArchiveConfirmation,
                onConfirm = { onConfirmArchiveEvent(uiState.detail) },
                confirmButton = stringResource(R.string.archive)
            )
        }

        // Completion notice for archiving; acknowledging it is left to
        // onEventArchivedAcknowledged.
        if (uiState.isEventArchived) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_archived_title),
                description = stringResource(R.string.event_archived_text),
                buttonText = stringResource(R.string.okay),
                onDismiss = onEventArchivedAcknowledged
            )
        }

        // The error dialog is declared after the other dialogs, and the loader is declared last so
        // it draws over the whole Box while isLoading is true.
        ErrorDialog(model = uiState.error, onDismiss = onDismissError)

        Loader(visible = uiState.isLoading)
    }
}

// Event detail screen for the proposing stage: top bar, proposals column,
// add-proposal bottom sheet and the confirmation/feedback dialogs.
@Suppress(
    "MagicNumber",
    "LongParameterList",
    "CyclomaticComplexMethod",
    "LongMethod",
    "CognitiveComplexMethod",
)
/**
 * Proposing-stage screen. Its top bar is built inline with separate icon buttons for next stage,
 * edit, delete and archive instead of the shared title helper and context menu. Its column fills
 * the height and does not scroll, so the proposal list takes the free space and the vote indicator
 * and add button stay at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EventDetailScreenProposing(
    uiState: EventDetailUiState.Proposing,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onEventAddProposal: () -> Unit,
    onEventCreateProposal: (eventDetail: EventDetailUiModel, data: NewProposalFormData) -> Unit,
    onDismissEventAddProposal: () -> Unit,
    onEventProposalUpdateVoteState: (
        eventDetail: EventDetailUiModel,
        proposal: EventDetailUiModel.Proposal,
    ) -> Unit,
    onDeleteEventProposalDialog: (proposal: EventDetailUiModel.Proposal) -> Unit,
    onDismissDeleteProposalConfirmation: () -> Unit,
    onConfirmDeleteProposal: (
        eventDetail: EventDetailUiModel,
        proposal: EventDetailUiModel.Proposal,
    ) -> Unit,
    onEventProposalDeletionAcknowledged: () -> Unit,
    onDeleteEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (eventDetail: EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEventNextStageDialog: (eventDetail: EventDetailUiModel) -> Unit,
    onDismissEventNextStage: () -> Unit,
    onConfirmEventNextStage: () -> Unit,
    onEditEvent: (eventDetail: EventDetailUiModel) -> Unit,
) {
    // Scope bound to this composition; vote animations launched from it are cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Text state for the new proposal title. The confirm handler reads its input, and only the
    // dismiss handler clears it.
    val newProposalState: TextInputState = rememberTextInputState()

    // Built from the user's current votes and the event's maximum. The same state object is read
    // by UserVoteIndicator and changed by the list's vote and unvote lambdas, which keeps the two
    // in step.
    val voteIndicatorState: UserVoteIndicatorState = rememberUserVoteIndicator(
        votes = uiState.detail.userVotes,
        maxVotes = uiState.detail.eventMaxVotes,
    )

    // The Box layers the error dialog and the loader over the scaffold; the sheet and the dialogs
    // are declared after it, in the with block.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = uiState.detail.name)
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // Here the back arrow is the non-mirrored icon with no content
                            // description, unlike the shared helper that the other stages use.
                            Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { onEventNextStageDialog(uiState.detail) }) {
                            // Asks the caller to show the next-stage confirmation for this event;
                            // the dialog itself appears only once isEventNextStageDialogVisible is
                            // true and eventToNextStage is set.
                            Icon(imageVector = Icons.Rounded.ArrowForward, contentDescription = null)
                        }
                        IconButton(onClick = { onEditEvent(uiState.detail) }) {
                            // Each action passes the whole uiState.detail to its callback, so the
                            // caller decides what to open or confirm next.
                            Icon(imageVector = Icons.Rounded.Edit, contentDescription = null)
                        }
                        IconButton(onClick = { onDeleteEvent(uiState.detail) }) {
                            // Only requests deletion; the confirmation dialog further down appears
                            // once showDeleteConfirmation and eventToDelete are set.
                            Icon(imageVector = Icons.Rounded.Delete, contentDescription = null)
                        }
                        IconButton(onClick = { onArchiveEvent(uiState.detail) }) {
                            // Only requests archiving; the archive confirmation is driven by
                            // showArchiveConfirmation and eventToArchive.
                            Icon(imageVector = Icons.Rounded.Archive, contentDescription = null)
                        }
                    }
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings)
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Same six-field header as the other stages, taken from uiState.detail.
                    EventDetailCrossStageInfo(
                        isArchived = uiState.detail.isArchived,
                        imageUrl = uiState.detail.imageUrl,
                        currentStagePrompt = uiState.detail.currentStagePrompt,
                        targetDate = uiState.detail.targetDate,
                        targetDatePrompt = uiState.detail.targetDatePrompt,
                        eventDate = uiState.detail.eventDate
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The list gets two channels for each vote tap: onEventProposalUpdateVoteState
                    // reports to the caller, while onVote and onUnVote only animate the local
                    // indicator. weight(1f) lets it take all the height the spacers, indicator and
                    // button leave free.
                    EventDetailProposalsList(
                        detail = uiState.detail,
                        onEventProposalUpdateVoteState = onEventProposalUpdateVoteState,
                        onDeleteEventProposalDialog = onDeleteEventProposalDialog,
                        onVote = voteAction(coroutineScope, voteIndicatorState),
                        onUnVote = removeVoteAction(coroutineScope, voteIndicatorState),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Reflects the voteIndicatorState shared with the list above, so its display
                    // changes as soon as a vote lambda runs, before any new uiState arrives.
                    UserVoteIndicator(state = voteIndicatorState)

                    Spacer(modifier = Modifier.height(24.dp))

                    // Only reports the tap; the sheet below opens when
                    // isAddProposalBottomSheetVisible turns true.
                    EventDetailAddProposal(onEventAddProposal = onEventAddProposal)
                }
            }
        )

        // Declared after the scaffold inside the Box; it reads its content from uiState.error.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )

        // Shown while uiState.isLoading is true; declared last so it covers the scaffold.
        Loader(visible = uiState.isLoading)
    }

    // The with block lets the state flags below be read without the uiState prefix;
    // newProposalTitleError still names uiState explicitly, which gives the same value.
    with(uiState) {
        val addProposalBottomSheetVisible = isAddProposalBottomSheetVisible
        val newProposalTitleError = uiState.newProposalTitleError

        // Remembered with the text state and the callback as keys, so the lambda stays the same
        // object across recompositions until one of them changes.
        val onDismissNewProposal: () -> Unit = remember(newProposalState, onDismissEventAddProposal) {
            {
                // Clears the typed title before reporting the dismissal, so reopening the sheet
                // starts from an empty field.
                newProposalState.clear()
                onDismissEventAddProposal()
            }
        }

        // Confirming builds NewProposalFormData from the current input and hands it, with the
        // event detail, to onEventCreateProposal; the sheet shows newProposalTitleError from the
        // state when the caller reports one.
        AddProposalBottomSheet(
            visible = addProposalBottomSheetVisible,
            newProposalState = newProposalState,
            newProposalTitleError = newProposalTitleError,
            onDismiss = onDismissNewProposal,
            onConfirm = {
                val data: NewProposalFormData = NewProposalFormData(
                    title = newProposalState.input
                )
                onEventCreateProposal(uiState.detail, data)
            }
        )

        // If the flag is set but proposalToDelete is null, the let skips and no dialog appears.
        // The proposal's title goes into the text, and confirming passes both the event detail and
        // that proposal.
        if (showDeleteProposalConfirmation) {
            proposalToDelete?.let { p ->
                CriticalConfirmationDialog(
                    title = stringResource(R.string.event_proposal_delete_advise_title),
                    description = stringResource(
                        R.string.event_proposal_delete_advise_text,
                        p.title
                    ),
                    onDismiss = onDismissDeleteProposalConfirmation,
                    onConfirm = { onConfirmDeleteProposal(uiState.detail, p) }
                )
            }
        }

        // Feedback after a proposal was deleted, closed through
        // onEventProposalDeletionAcknowledged.
        if (isProposalDeleted) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_proposal_deleted_title),
                description = stringResource(R.string.event_proposal_deleted_text),
                buttonText = stringResource(R.string.okay),
                onDismiss = onEventProposalDeletionAcknowledged
            )
        }

        // The text depends on the stage of eventToNextStage: Proposing shows the move-to-voting
        // text, Voting shows the move-to-waiting text, and any other stage falls to the closing
        // text. onConfirmEventNextStage takes no event, so the caller must already know which one
        // is advancing.
        if (isEventNextStageDialogVisible) {
            eventToNextStage?.let { eventIsToNextStage ->
                BasicConfirmationDialog(
                    title = stringResource(R.string.event_next_stage_change_confirm),
                    description = when (eventIsToNextStage.currentStage) {
                        EventStage.Proposing ->
                            stringResource(R.string.event_change_stage_to_voting_text)
                        EventStage.Voting ->
                            stringResource(R.string.event_change_stage_to_waiting_text)
                        else ->
                            stringResource(R.string.event_change_stage_to_closing_text)
                    },
                    confirmButton = stringResource(R.string.accept),
                    onDismiss = onDismissEventNextStage,
                    onConfirm = onConfirmEventNextStage
                )
            }
        }

        // Delete confirmation, shown only while showDeleteConfirmation is set and eventToDelete is
        // non-null; the stored event gives the name, and confirming passes uiState.detail.
        if (showDeleteConfirmation) {
            eventToDelete?.let { event ->
                CriticalConfirmationDialog(
                    title = stringResource(R.string.event_delete_advise_title),
                    description = stringResource(R.string.event_delete_advise_text, event.name),
                    onDismiss = onDismissDeleteConfirmation,
                    onConfirm = { onConfirmDeleteEvent(uiState.detail) }
                )
            }
        }

        // Deletion notice, dismissed through onEventDeletionAcknowledged.
        if (isEventDeleted) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_deleted_title),
                description = stringResource(R.string.event_deleted_text),
                buttonText = stringResource(R.string.okay),
                onDismiss = onEventDeletionAcknowledged
            )
        }

        // Archive confirmation with the archive label on the confirm button; the text names
        // eventToArchive, and confirming passes uiState.detail.
        if (showArchiveConfirmation) {
            eventToArchive?.let { event ->
                CriticalConfirmationDialog(
                    title = stringResource(R.string.event_archive_advise_title),
                    description = stringResource(R.string.event_archive_advise_text, event.name),
                    onDismiss = onDismissArchiveConfirmation,
                    onConfirm = { onConfirmArchiveEvent(uiState.detail) },
                    confirmButton = stringResource(R.string.archive),
                )
            }
        }

        // Archiving notice, dismissed through onEventArchivedAcknowledged.
        if (isEventArchived) {
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(R.string.event_archived_title),
                description = stringResource(R.string.event_archived_text),
                buttonText = stringResource(R.string.okay),
                onDismiss = onEventArchivedAcknowledged
            )
        }
    }
}

// Event detail screen for the voting stage: the top bar, the proposal list with its
// vote indicator, the dialog for deleting a proposal and the dialogs for deleting,
// archiving and advancing the event.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailScreenVoting(
    uiState: EventDetailUiState.Voting,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onEventProposalUpdateVoteState: (EventDetailUiModel, Proposal) -> Unit,
    onDeleteEventProposalDialog: (Proposal) -> Unit,
    onDismissDeleteProposalConfirmation: () -> Unit,
    onConfirmDeleteProposal: (EventDetailUiModel, Proposal) -> Unit,
    onEventProposalDeletionAcknowledged: () -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEventNextStageDialog: (EventDetailUiModel) -> Unit,
    onDismissEventNextStage: () -> Unit,
    onConfirmEventNextStage: () -> Unit,
    onEditEvent: (EventDetailUiModel) -> Unit,
) {


    // Handed to the title helper so the members subtitle can be resolved through Context.
    val context = LocalContext.current
    // Composition-bound scope for the vote indicator animations; its coroutines are cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Indicator state seeded from the user's votes and the event's maximum; shared by the list's
    // vote lambdas and the indicator below.
    val state = rememberUserVoteIndicator(
        votes = uiState.detail.userVotes,
        maxVotes = uiState.detail.eventMaxVotes
    )

    // The Box holds the scaffold, the error dialog and the loader; the confirmation and feedback
    // dialogs are declared after the Box.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
            // The top bar uses the shared title and back button, and its context menu, through
            // TopAppBarActions, also carries the next-stage action.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = { TopAppBarTitle(uiState = uiState, context = context) },
                        modifier = Modifier.shadow(
                            elevation = 4.dp,
                            ambientColor = TribePlannerTheme.colorScheme.onSurface,
                            spotColor = TribePlannerTheme.colorScheme.onSurface
                        ),
                        navigationIcon = {
                            TopAppBarNavigationIcon(
                                onBack = onBack
                            )
                        },
                        actions = {
                            TopAppBarActions(
                                uiState = uiState,
                                onEventNextStageDialog = onEventNextStageDialog,
                                onEditEvent = onEditEvent,
                                onDeleteEvent = onDeleteEvent,
                                onArchiveEvent = onArchiveEvent
                            )
                        }
                    )
                },
                content = { paddings ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddings)
                            .padding(24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // Same header as the other stages, filled from uiState.detail.
                        EventDetailCrossStageInfo(
                            isArchived = uiState.detail.isArchived,
                            imageUrl = uiState.detail.imageUrl,
                            currentStagePrompt = uiState.detail.currentStagePrompt,
                            targetDate = uiState.detail.targetDate,
                            targetDatePrompt = uiState.detail.targetDatePrompt,
                            eventDate = uiState.detail.eventDate
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Unlike the proposing stage, no add-proposal button follows, so the list
                        // with weight(1f) and the indicator share the column below the header.
                        EventDetailProposalsList(
                            detail = uiState.detail,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            onVote = voteAction(
                                coroutineScope = coroutineScope,
                                state = state
                            ),
                            onUnVote = removeVoteAction(
                                coroutineScope = coroutineScope,
                                state = state
                            ),
                            onEventProposalUpdateVoteState = onEventProposalUpdateVoteState,
                            onDeleteEventProposalDialog = onDeleteEventProposalDialog


                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // Reflects the same state the list's vote and unvote lambdas change, so
                        // taps show up here before the caller updates uiState.
                        UserVoteIndicator(
                            state = state
                        )


                    }

                }
            )


        // Shows the error held in uiState.error; dismissing it calls onDismissError.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )

        // Declared last in the Box, so it covers the scaffold while loading.
        Loader(
            visible = uiState.isLoading
        )


    }

    // Delete proposal confirmation
    if (uiState.showDeleteProposalConfirmation) {
        // Nothing is shown unless proposalToDelete is non-null. Confirming passes both the event
        // detail and the chosen proposal.
        uiState.proposalToDelete?.let { proposal ->
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_proposal_delete_advise_title),
                description = stringResource(R.string.event_proposal_delete_advise_text, proposal.title),
                onDismiss = onDismissDeleteProposalConfirmation,
                onConfirm = { onConfirmDeleteProposal(uiState.detail, proposal) }
            )
        }
    }

    // Delete proposal feedback
    if (uiState.isProposalDeleted) {
        // Notice shown after a proposal was deleted; acknowledging it calls
        // onEventProposalDeletionAcknowledged.
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_proposal_deleted_title),
            description = stringResource(R.string.event_proposal_deleted_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventProposalDeletionAcknowledged
        )
    }


    // Change stage confirmation
    if (uiState.isEventNextStageDialogVisible) {
        // Requires eventToNextStage besides the visibility flag; with a null event the dialog is
        // skipped.
        uiState.eventToNextStage?.let { event ->

            val title = stringResource(R.string.event_next_stage_change_confirm)
            // Maps the event's current stage to the confirmation text: Proposing gives the voting
            // text and Voting the waiting text, so an event in this stage normally shows the
            // waiting text; any other stage gives the closing text.
            val text = when(event.currentStage) {
                EventStage.Proposing -> stringResource(R.string.event_change_stage_to_voting_text)
                EventStage.Voting -> stringResource(R.string.event_change_stage_to_waiting_text)
                else -> stringResource(R.string.event_change_stage_to_closing_text)
            }

            // Confirming runs onConfirmEventNextStage with no argument, leaving the choice of
            // event to the caller.
            BasicConfirmationDialog(
                title = title,
                description = text,
                confirmButton = stringResource(R.string.accept),
                onDismiss = onDismissEventNextStage,
                onConfirm = onConfirmEventNextStage
            )
        }
    }

    // Delete event confirmation
    if (uiState.showDeleteConfirmation) {
        // The stored event only names the event in the text; confirming passes uiState.detail.
        uiState.eventToDelete?.let { currentEvent ->
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_delete_advise_title),
                description = stringResource(R.string.event_delete_advise_text, currentEvent.name),
                onDismiss = onDismissDeleteConfirmation,
                onConfirm = { onConfirmDeleteEvent(uiState.detail) }
            )
        }
    }

    // Delete event feedback
    if (uiState.isEventDeleted) {
        // Deletion notice, shown until onEventDeletionAcknowledged clears isEventDeleted in the
        // state.
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            description = stringResource(R.string.event_deleted_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventDeletionAcknowledged
        )
    }

    // Archive event confirmation
    if (uiState.showArchiveConfirmation) {
        // The confirm button gets the archive label; the text names eventToArchive, and confirming
        // passes uiState.detail.
        uiState.eventToArchive?.let { currentEvent ->
            CriticalConfirmationDialog(
                title = stringResource(R.string.event_archive_advise_title),
                description = stringResource(R.string.event_archive_advise_text, currentEvent.name),
                confirmButton = stringResource(R.string.archive),
                onDismiss = onDismissArchiveConfirmation,
                onConfirm = { onConfirmArchiveEvent(uiState.detail) }
            )
        }
    }

    // Archive event feedback
    if (uiState.isEventArchived) {
        // Archiving notice, closed through onEventArchivedAcknowledged.
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_archived_title),
            description = stringResource(R.string.event_archived_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventArchivedAcknowledged
        )
    }

}

// Event detail screen while the event is waiting: top bar, content and its dialogs.
@Composable
fun EventDetailScreenWaiting(
    uiState: EventDetailUiState.Waiting,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onDeleteEvent: (event: EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (event: EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (event: EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (event: EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onEventNextStageDialog: (event: EventDetailUiModel) -> Unit,
    onDismissEventNextStage: () -> Unit,
    onConfirmEventNextStage: () -> Unit,
    onEditEvent: (event: EventDetailUiModel?) -> Unit,
    onCreateEventExpenses: (eventId: String) -> Unit
) {
    // The explicit Context type is what the title helper expects for building the subtitle.
    val context: Context = LocalContext.current
    // This screen has no wrapping Box: the scaffold, error dialog and loader are siblings at the
    // top level of the composable.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { EventDetailWaitingTitle(uiState = uiState, context = context) },
                modifier = Modifier
                    .shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                navigationIcon = { EventDetailWaitingNavigation(onBack = onBack) },
                actions = {
                    EventDetailWaitingActions(
                        uiState = uiState,
                        onEventNextStageDialog = onEventNextStageDialog,
                        onEditEvent = onEditEvent,
                        onDeleteEvent = onDeleteEvent,
                        onArchiveEvent = onArchiveEvent,
                        onCreateEventExpenses = onCreateEventExpenses
                    )
                }
            )
        },
        content = { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same header as the other stages, filled from uiState.detail.
                EventDetailCrossStageInfo(
                    isArchived = uiState.detail.isArchived,
                    imageUrl = uiState.detail.imageUrl,

                    currentStagePrompt = uiState.detail.currentStagePrompt,
                    targetDate = uiState.detail.targetDate,

                    targetDatePrompt = uiState.detail.targetDatePrompt,
                    eventDate = uiState.detail.eventDate,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Voting is over here, so the list shows the results read-only and takes no vote
                // or delete callbacks; weight(1f) gives it the rest of the column.
                EventDetailVotingProposalsResultsList(
                    detail = uiState.detail,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
        }
    )

    // Shows uiState.error over the screen and reports dismissal through onDismissError.
    ErrorDialog(
        model = uiState.error,
        onDismiss = onDismissError
    )

    // Follows uiState.isLoading like the other stage screens.
    Loader(
        visible = uiState.isLoading
    )

    // Both the flag and eventToNextStage must be set; the null check lets currentStage be read
    // directly below.
    if (uiState.isEventNextStageDialogVisible && uiState.eventToNextStage != null) {
        // Proposing maps to the voting text, Voting to the waiting text, and any other stage to
        // the closing text. Confirming calls onConfirmEventNextStage without an event.
        BasicConfirmationDialog(
            title = stringResource(R.string.event_next_stage_change_confirm),
            description = when (uiState.eventToNextStage.currentStage) {
                EventStage.Proposing -> stringResource(R.string.event_change_stage_to_voting_text)
                EventStage.Voting -> stringResource(R.string.event_change_stage_to_waiting_text)
                else -> stringResource(R.string.event_change_stage_to_closing_text)
            },
            confirmButton = stringResource(R.string.accept),
            onDismiss = onDismissEventNextStage,
            onConfirm = onConfirmEventNextStage
        )
    }

    // The name comes from eventToDelete, while the confirm callback receives uiState.detail.
    if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_delete_advise_title),
            description = stringResource(
                R.string.event_delete_advise_text,
                uiState.eventToDelete.name
            ),
            onDismiss = onDismissDeleteConfirmation,
            onConfirm = {
                onConfirmDeleteEvent(uiState.detail)
            }
        )
    }

    // Deletion notice, closed through onEventDeletionAcknowledged.
    if (uiState.isEventDeleted) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            description = stringResource(R.string.event_deleted_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventDeletionAcknowledged
        )
    }

    // The confirm label is overridden with the archive string; as with deletion, the callback
    // receives uiState.detail.
    if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_archive_advise_title),
            description = stringResource(
                R.string.event_archive_advise_text,
                uiState.eventToArchive.name
            ),
            confirmButton = stringResource(id = R.string.archive),
            onDismiss = onDismissArchiveConfirmation,
            onConfirm = {
                onConfirmArchiveEvent(uiState.detail)
            }
        )
    }

    // Archiving notice, closed through onEventArchivedAcknowledged.
    if (uiState.isEventArchived) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_archived_title),
            description = stringResource(R.string.event_archived_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventArchivedAcknowledged
        )
    }
}

// Event detail screen in its closing state: top bar, details, voting results and the
// delete / archive confirmation and feedback dialogs.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailScreenClosing(
    uiState: EventDetailUiState.Closing,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onDeleteEvent: (eventToDelete: EventDetailUiModel) -> Unit,
    onEventDeletionAcknowledged: () -> Unit,
    onConfirmDeleteEvent: (eventToDelete: EventDetailUiModel) -> Unit,
    onDismissDeleteConfirmation: () -> Unit,
    onArchiveEvent: (eventToArchive: EventDetailUiModel) -> Unit,
    onEventArchivedAcknowledged: () -> Unit,
    onConfirmArchiveEvent: (eventToArchive: EventDetailUiModel) -> Unit,
    onDismissArchiveConfirmation: () -> Unit,
    onCreateEventExpenses: (eventId: String) -> Unit,
) {
    // Handed to the title helper, which builds the members subtitle with Context.getString.
    val context = LocalContext.current

    // The Box layers the error dialog and the loader over the scaffold; the confirmation and
    // feedback dialogs are declared after it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The top bar uses the shared title and back button; its context menu has no edit or
        // next-stage entries, and adds the expenses action.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        EventDetailScreenClosingTitle(
                            uiState = uiState,
                            context = context,
                        )
                    },
                    modifier = Modifier.shadow(
                        4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface,
                    ),
                    navigationIcon = {
                        EventDetailScreenClosingNavigationIcon(onBack)
                    },
                    actions = {
                        EventDetailScreenClosingActions(
                            uiState = uiState,
                            onDeleteEvent = onDeleteEvent,
                            onArchiveEvent = onArchiveEvent,
                            onCreateEventExpenses = onCreateEventExpenses,
                        )
                    },
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings)
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Archived events get a headline and 16dp of space above the header, as in the
                    // NoProposingEmpty screen.
                    if (uiState.detail.isArchived) {
                        Text(
                            text = stringResource(R.string.archived_masculine),
                            style = TribePlannerTheme.typography.main.headlineMedium,
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // Same header as the other stages, also told whether the event is archived.
                    EventDetailCrossStageInfo(
                        isArchived = uiState.detail.isArchived,
                        imageUrl = uiState.detail.imageUrl,
                        currentStagePrompt = uiState.detail.currentStagePrompt,
                        targetDate = uiState.detail.targetDate,
                        targetDatePrompt = uiState.detail.targetDatePrompt,
                        eventDate = uiState.detail.eventDate,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Read-only results list that fills the height left under the header.
                    EventDetailVotingProposalsResultsList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        detail = uiState.detail,
                    )
                }
            },
        )

        // Inside the Box, above the scaffold; shows uiState.error.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError,
        )

        // Declared last in the Box so it draws over the other content while loading.
        Loader(visible = uiState.isLoading)
    }

    // The null check on eventToDelete lets its name be read directly; confirming sends
    // uiState.detail.
    if (uiState.showDeleteConfirmation && uiState.eventToDelete != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_delete_advise_title),
            description = stringResource(
                R.string.event_delete_advise_text,
                uiState.eventToDelete.name,
            ),
            onDismiss = onDismissDeleteConfirmation,
            onConfirm = { onConfirmDeleteEvent(uiState.detail) },
        )
    }

    // Deletion notice, closed through onEventDeletionAcknowledged.
    if (uiState.isEventDeleted) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_deleted_title),
            description = stringResource(R.string.event_deleted_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventDeletionAcknowledged,
        )
    }

    // Archive confirmation with the archive label on the confirm button; it needs both the flag
    // and eventToArchive.
    if (uiState.showArchiveConfirmation && uiState.eventToArchive != null) {
        CriticalConfirmationDialog(
            title = stringResource(R.string.event_archive_advise_title),
            description = stringResource(
                R.string.event_archive_advise_text,
                uiState.eventToArchive.name,
            ),
            onDismiss = onDismissArchiveConfirmation,
            onConfirm = { onConfirmArchiveEvent(uiState.detail) },
            confirmButton = stringResource(R.string.archive),
        )
    }

    // Archiving notice, closed through onEventArchivedAcknowledged.
    if (uiState.isEventArchived) {
        FeedbackDialog(
            icon = Icons.Rounded.CheckCircleOutline,
            title = stringResource(R.string.event_archived_title),
            description = stringResource(R.string.event_archived_text),
            buttonText = stringResource(R.string.okay),
            onDismiss = onEventArchivedAcknowledged,
        )
    }
}

// Builds the subtitle shown in the event detail top bar, from the group name and the other members.
private fun EventDetailUiModel.topBarSubtitle(context: Context): String =
    "${group.name} " + context.getString(
        R.string.event_members_and_you,
        otherMembers.joinToString(", ") { it.username },
    )

// The list's vote and unvote actions move the vote indicator one vote down or up.
private fun voteAction(
    coroutineScope: CoroutineScope,
    state: UserVoteIndicatorState,
): () -> Unit = { coroutineScope.launch { state.vote() } }

/**
 * Like voteAction, each tap launches a separate coroutine and nothing waits for it, so quick
 * repeated taps can run several removeVote calls at the same time on the shared state.
 */
private fun removeVoteAction(
    coroutineScope: CoroutineScope,
    state: UserVoteIndicatorState,
): () -> Unit = { coroutineScope.launch { state.removeVote() } }

// Top bar of every stage: the event name over the subtitle, a back button and the context menu.
@Composable
private fun EventDetailTopBarTitle(detail: EventDetailUiModel, context: Context) {
    // Two single-line rows, so a long event name or member list is cut with an ellipsis and the
    // top bar stays the same height.
    Column {
        // The event name sits on the first row in the large title style.
        Text(
            text = detail.name,
            style = TribePlannerTheme.typography.main.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The subtitle is the group name, a space, then the resource string filled with the other
        // members' usernames joined by ", ". Members "u1" and "u2" in group "G" give "G " followed
        // by the string formatted with "u1, u2"; with no other members the argument is an empty
        // string.
        Text(
            text = detail.topBarSubtitle(context),
            style = TribePlannerTheme.typography.main.labelMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Back button used by every stage's top bar except the proposing stage; the arrow auto-mirrors for
 * right-to-left layouts.
 */
@Composable
private fun EventDetailTopBarNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // Unlike the error screen, the description comes from string resources and no tint is set,
        // so the icon takes the top bar's default colour.
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }
}

/**
 * Adapter that only feeds the ProposingEmpty detail to the shared title.
 */
@Composable
private fun ProposingEmptyTopBarTitle(uiState: EventDetailUiState.ProposingEmpty, context: Context) =
    EventDetailTopBarTitle(uiState.detail, context)

/**
 * Adapter that only forwards onBack to the shared back button.
 */
@Composable
private fun ProposingEmptyTopBarNavigation(onBack: () -> Unit) = EventDetailTopBarNavigationIcon(onBack)

/**
 * The context menu receives the ProposingEmpty state and lambdas that pass uiState.detail; no
 * next-stage or expenses actions are given for this state.
 */
@Composable
private fun ProposingEmptyTopBarActions(
    uiState: EventDetailUiState.ProposingEmpty,
    onEditEvent: (EventDetailUiModel) -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
) = EventDetailScreenContextMenu(
    uiState = uiState,
    onEdit = { onEditEvent(uiState.detail) },
    onDelete = { onDeleteEvent(uiState.detail) },
    onArchive = { onArchiveEvent(uiState.detail) },
)

/**
 * Passes the NoProposingEmpty detail to the shared title.
 */
@Composable
private fun EventDetailNoProposingEmptyTitle(uiState: EventDetailUiState.NoProposingEmpty, context: Context) =
    EventDetailTopBarTitle(uiState.detail, context)

/**
 * Forwards onBack to the shared back button.
 */
@Composable
private fun EventDetailNoProposingEmptyNavigationIcon(onBack: () -> Unit) = EventDetailTopBarNavigationIcon(onBack)

/**
 * Offers edit, delete and archive, each wrapped so it sends uiState.detail; next stage and
 * expenses are not offered in this state.
 */
@Composable
private fun EventDetailNoProposingEmptyActions(
    uiState: EventDetailUiState.NoProposingEmpty,
    onEditEvent: (EventDetailUiModel) -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
) = EventDetailScreenContextMenu(
    uiState = uiState,
    onEdit = { onEditEvent(uiState.detail) },
    onDelete = { onDeleteEvent(uiState.detail) },
    onArchive = { onArchiveEvent(uiState.detail) },
)

/**
 * Voting-state adapter for the shared title.
 */
@Composable
private fun TopAppBarTitle(uiState: EventDetailUiState.Voting, context: Context) =
    EventDetailTopBarTitle(uiState.detail, context)

/**
 * Voting-state adapter for the shared back button.
 */
@Composable
private fun TopAppBarNavigationIcon(onBack: () -> Unit) = EventDetailTopBarNavigationIcon(onBack)

/**
 * The next-stage callback is passed unwrapped, so the menu supplies the event model itself; edit,
 * delete and archive are bound to uiState.detail here.
 */
@Composable
private fun TopAppBarActions(
    uiState: EventDetailUiState.Voting,
    onEventNextStageDialog: (EventDetailUiModel) -> Unit,
    onEditEvent: (EventDetailUiModel) -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
) = EventDetailScreenContextMenu(
    uiState = uiState,
    onEdit = { onEditEvent(uiState.detail) },
    onDelete = { onDeleteEvent(uiState.detail) },
    onArchive = { onArchiveEvent(uiState.detail) },
    onEventNextStageDialog = onEventNextStageDialog,
)

/**
 * Waiting-state adapter for the shared title.
 */
@Composable
private fun EventDetailWaitingTitle(uiState: EventDetailUiState.Waiting, context: Context) =
    EventDetailTopBarTitle(uiState.detail, context)

/**
 * Waiting-state adapter for the shared back button.
 */
@Composable
private fun EventDetailWaitingNavigation(onBack: () -> Unit) = EventDetailTopBarNavigationIcon(onBack)

/**
 * Offers the largest set of menu actions: edit, delete, archive, next stage and expenses. The
 * expenses action sends only the event id, while the others send uiState.detail.
 */
@Composable
private fun EventDetailWaitingActions(
    uiState: EventDetailUiState.Waiting,
    onEventNextStageDialog: (EventDetailUiModel) -> Unit,
    onEditEvent: (EventDetailUiModel?) -> Unit,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onCreateEventExpenses: (eventId: String) -> Unit,
) = EventDetailScreenContextMenu(
    uiState = uiState,
    onEdit = { onEditEvent(uiState.detail) },
    onDelete = { onDeleteEvent(uiState.detail) },
    onArchive = { onArchiveEvent(uiState.detail) },
    onEventNextStageDialog = onEventNextStageDialog,
    onCreateEventExpenses = { onCreateEventExpenses(uiState.detail.id) },
)

/**
 * Closing-state adapter for the shared title.
 */
@Composable
private fun EventDetailScreenClosingTitle(uiState: EventDetailUiState.Closing, context: Context) =
    EventDetailTopBarTitle(uiState.detail, context)

/**
 * Closing-state adapter for the shared back button.
 */
@Composable
private fun EventDetailScreenClosingNavigationIcon(onBack: () -> Unit) = EventDetailTopBarNavigationIcon(onBack)

/**
 * In the closing state the menu offers only delete, archive and expenses; edit and next stage are
 * left out, and expenses receives detail.id.
 */
@Composable
private fun EventDetailScreenClosingActions(
    uiState: EventDetailUiState.Closing,
    onDeleteEvent: (EventDetailUiModel) -> Unit,
    onArchiveEvent: (EventDetailUiModel) -> Unit,
    onCreateEventExpenses: (eventId: String) -> Unit,
) = EventDetailScreenContextMenu(
    uiState = uiState,
    onDelete = { onDeleteEvent(uiState.detail) },
    onArchive = { onArchiveEvent(uiState.detail) },
    onCreateEventExpenses = { onCreateEventExpenses(uiState.detail.id) },
)
