/*
 * Shows an event's proposals as a scrollable list in which each row can be voted on and, for the
 * user's own proposals, deleted. EventDetailProposalsList keeps a count of remaining votes, seeded
 * from detail.userVotes. It gives each row callbacks that change this count before they forward to
 * onVote or onUnVote, and each row's canVote flag comes from the count. EventDetailProposalLine
 * records click timestamps, and a debounced snapshotFlow turns each burst of clicks into one
 * toggle. The toggle updates the parent count, flips the row's local voted flag and reports the
 * model and proposal through onEventProposalUpdateVoteState.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.components.ProposalVoteInput
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot

@Composable
fun EventDetailProposalsList(
    detail: EventDetailUiModel,
    modifier: Modifier = Modifier,
    onVote: () -> Unit,
    onUnVote: () -> Unit,
    onEventProposalUpdateVoteState: (EventDetailUiModel, EventDetailUiModel.Proposal) -> Unit,
    onDeleteEventProposalDialog: (EventDetailUiModel.Proposal) -> Unit
) {
    val state = rememberLazyListState()
    // Remembered without a key, so the count is seeded only once from detail.userVotes and is not
    // reseeded by later values while this composable stays in composition. With userVotes = 2, two
    // votes go through before every row gets canVote = false.
    var remainingVotes by remember { mutableIntStateOf(detail.userVotes) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.event_proposals_title),
            style = TribePlannerTheme.typography.main.titleLarge,
        )
        Spacer(Modifier.height(8.dp))
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(modifier = Modifier, state = state) {
                item { Spacer(Modifier.height(8.dp)) }
                items(detail.proposals) { proposal ->
                    val isUserProposer = proposal.proposer.id == detail.user.id
                    // The lambda reads remainingVotes through the state delegate, so the cached
                    // instance still sees the current count. At 0 the click is ignored and onVote
                    // is not called, which keeps the count from going below zero.
                    val updateOnVote: () -> Unit = remember(onVote) {{
                        if (remainingVotes > 0) {
                            remainingVotes--
                            onVote()
                        }
                    }}

                    EventDetailProposalLine(
                        model = detail,
                        proposal = proposal,
                        isUserProposer = isUserProposer,
                        onEventProposalUpdateVoteState = onEventProposalUpdateVoteState,
                        onDeleteEventProposalDialog = onDeleteEventProposalDialog,
                        onUpdateParentVoteState = updateOnVote,
                        onUpdateParentUnVoteState = {
                            if (remainingVotes < detail.eventMaxVotes) {
                                remainingVotes++
                                onUnVote()
                            }
                        },
                        canVote = remainingVotes > 0
                    )
                }
                item { Spacer(Modifier.height(8.dp)) }
            }
            // canScrollBackward turns true once the list has scrolled past its first item. A 16 dp
            // fade from surface to transparent is then laid over the top edge to signal that rows
            // are hidden above.
            if (state.canScrollBackward) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .align(Alignment.TopCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    TribePlannerTheme.colorScheme.surface,
                                    Color.Transparent,
                                )
                            )
                        )
                )
            }
            // This is the bottom counterpart: the fade shows only while more items lie below. It
            // runs from transparent to surface so the last visible row blends into the background.
            if (state.canScrollForward) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color.Transparent, TribePlannerTheme.colorScheme.surface)
                            )
                        )
                )
            }
        }
    }
}

@Composable
private fun EventDetailProposalLine(
    model: EventDetailUiModel,
    proposal: EventDetailUiModel.Proposal,
    isUserProposer: Boolean,
    onEventProposalUpdateVoteState: (EventDetailUiModel, EventDetailUiModel.Proposal) -> Unit,
    onDeleteEventProposalDialog: (EventDetailUiModel.Proposal) -> Unit,
    onUpdateParentVoteState: () -> Unit,
    onUpdateParentUnVoteState: () -> Unit,
    canVote: Boolean
) {
    // Local copy, seeded per proposal and then flipped after each debounced click, so the check mark
    // changes without waiting for a new model.
    val isVoted = remember(proposal) { mutableStateOf(proposal.votedByUser) }
    // The collector below runs for as long as its keys stay the same, so it reads the model
    // through this updated state. This way it reports the latest model rather than the one
    // captured when the effect started.
    val currentModel by rememberUpdatedState(model)
    // This mirrors canVote in a state object that the long-running coroutine can read. A plain
    // parameter would be frozen at the value it had when the effect launched.
    val isVoteEnabled = remember { mutableStateOf(canVote) }
    // Holds the time of the latest click in milliseconds. The value 0 means no click is pending,
    // and the flow below filters it out.
    val lastClick = remember { mutableLongStateOf(0L) }

    LaunchedEffect(canVote) { isVoteEnabled.value = canVote }
    // Keyed on the proposal and votedByUser: when either changes, the collection restarts, and a
    // click still waiting for its debounce is dropped.
    LaunchedEffect(proposal, proposal.votedByUser) {
        lastClick.longValue = 0L // Reset the last click timestamp after the vote state is updated
        snapshotFlow { lastClick.longValue }
            .debounce(500L)
            .filterNot { it == 0L } // Skip the initial value
            .collect {
                // Voting needs votes left, but un-voting is allowed whenever the row is already
                // voted. The parent callback is chosen from isVoted before the flag flips, so the
                // two stay in step.
                if (isVoteEnabled.value || isVoted.value) {
                    if (isVoted.value) onUpdateParentUnVoteState() else onUpdateParentVoteState()
                    isVoted.value = !isVoted.value
                    onEventProposalUpdateVoteState(currentModel, proposal)
                }
            }
    }
    // An already-voted row stays enabled even when no votes remain, so the user can still withdraw
    // that vote.
    val voteEnabled = canVote || isVoted.value
    // Each click only overwrites the timestamp, so clicks less than 500 ms apart collapse into one
    // toggle. For example, clicks at 0, 200 and 400 ms cause a single toggle about 500 ms after
    // the last click, not three.
    val onClick = remember { { lastClick.longValue = System.currentTimeMillis() } }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the proposer gets the delete button. Other rows get a spacer of the same 32 dp
        // width, so titles line up across rows.
        if (isUserProposer) {
            Surface(
                onClick = { onDeleteEventProposalDialog(proposal) },
                modifier = Modifier.
                    width(32.dp),
                shape = CircleShape,
                color = Color.Transparent
            ) {
                Icon(
                    imageVector = Icons.Rounded.DeleteOutline,
                    contentDescription = stringResource(R.string.delete) + " " + proposal.title,
                    modifier = Modifier.padding(4.dp),
                    tint = TribePlannerTheme.colorScheme.error.copy(alpha = 0.7f)
                )
            }
        } else {
            Spacer(Modifier.width(32.dp))
        }
        // The whole row is the vote target, and it shares the enabled rule with the checkbox
        // inside it.
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth(),
            enabled = voteEnabled,
            shape = RoundedCornerShape(4.dp),
            color = Color.Transparent,
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    Text(
                        text = proposal.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TribePlannerTheme.typography.main.titleMedium,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = if (isUserProposer) {
                            stringResource(R.string.you)
                        } else proposal.proposer.username,
                        color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = TribePlannerTheme.typography.main.labelMedium.copy(fontStyle = FontStyle.Italic),
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The checkbox writes to the same timestamp as the row click, so tapping either
                // one goes through the same debounce and cannot count twice.
                ProposalVoteInput(
                    enabled = voteEnabled,
                    isChecked = isVoted.value,
                    onVotedStateChanged = remember { { lastClick.longValue = System.currentTimeMillis() } }
                )
            }
        }
    }
}
