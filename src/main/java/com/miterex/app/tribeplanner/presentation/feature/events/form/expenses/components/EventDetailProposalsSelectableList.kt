/*
 * Shows an event's proposals as a ranked list, with a checkbox on each row for choosing proposals.
 * The public composable sorts the proposals, numbers each row by its place in that order, and
 * checks a row when the caller's selected list contains that proposal. The caller holds the
 * selection: a tap only reports the proposal through onSelectClick, so a checkbox changes only
 * when a new selected list comes back in. Fade strips over the list edges show while the list can
 * still scroll that way.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel

@Composable
fun EventDetailProposalsSelectableList(
    detail: EventDetailUiModel,
    selected: List<EventDetailUiModel.Proposal>,
    onSelectClick: (EventDetailUiModel.Proposal) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // sort proposals by number of votes desc then by title asc
    val compareByDescVotes = compareBy<EventDetailUiModel.Proposal> { it.votes }.reversed()
    // Ties on votes fall back to natural String order of titles, which is case-sensitive. For
    // example, B with 5 votes, A with 5 and C with 3 come out as A, B, C.
    val sortedProposals =
        detail.proposals.sortedWith(compareByDescVotes.then(compareBy { it.title }))
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.event_proposals_selection_title),
            style = TribePlannerTheme.typography.main.titleLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.event_proposals_selection_text),
            style = TribePlannerTheme.typography.main.bodyMedium,
            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The Box stacks the two fade strips on top of the LazyColumn, so they cover its edges
        // instead of taking layout space.
        Box(modifier = Modifier) {
            LazyColumn(modifier = Modifier, state = listState) {
                // The header is the first lazy item, so it scrolls away with the rows rather than
                // staying pinned.
                item {
                    EventDetailProposalsSelectableLabelsLine()
                }
                // The position is index + 1 in the sorted list, so tied proposals still get
                // different numbers. In the example above, A is 1 and B is 2 even with equal
                // votes. Selection is matched with the proposal's equals through contains.
                itemsIndexed(sortedProposals) { index, proposal ->
                    EventDetailProposalResultLine(
                        proposal = proposal,
                        isUserProposer = proposal.proposer.id == detail.user.id,
                        position = index + 1,
                        isSelected = selected.contains(proposal),
                        onSelectClick = { onSelectClick(proposal) }
                    )
                }
                // This spacer gives the last row some room below it, so it can scroll out from
                // under the bottom fade.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Reading canScrollBackward here makes the overlay show or hide again as the scroll
            // position changes. The top strip fades from the surface colour to transparent only
            // while rows are hidden above.
            if (listState.canScrollBackward) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .align(Alignment.TopCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    TribePlannerTheme.colorScheme.surface,
                                    Color.Transparent
                                )
                            )
                        )
                )
            }
            // This is the mirror of the top strip, shown while rows remain below, so the list
            // never looks cut off at a hard edge.
            if (listState.canScrollForward) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    TribePlannerTheme.colorScheme.surface
                                )
                            )
                        )
                )
            }
        }
    }
}

@Composable
private fun EventDetailProposalResultLine(
    proposal: EventDetailUiModel.Proposal,
    isUserProposer: Boolean,
    position: Int, // votes position
    isSelected: Boolean,
    onSelectClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$position",
            modifier = Modifier.padding(8.dp),
            color = TribePlannerTheme.colorScheme.primary,
            style = TribePlannerTheme.typography.main.displayMedium
        )
        // Weight 1f gives this column all leftover width, which keeps the vote count and checkbox
        // at the row's end. Long titles are cut to one line with an ellipsis.
        Column(modifier = Modifier
            .weight(1f)
            .padding(8.dp)) {
            Text(
                text = proposal.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TribePlannerTheme.typography.main.titleMedium,
                )
            Spacer(modifier = Modifier.height(4.dp))
            // The proposer shows as the localized "you" string when their id matches the current
            // user, and as their username otherwise.
            Text(
                text = if (isUserProposer)
                    stringResource(R.string.you)
                else
                    proposal.proposer.username,
                style = TribePlannerTheme.typography.main.labelMedium.copy(
                    fontStyle = FontStyle.Italic
                ),
                color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            )
        }
        // The vote count is passed twice: once to pick the plural form, once as the format
        // argument.
        Text(
            text = pluralStringResource(
                R.plurals.event_proposal_votes,
                proposal.votes,
                proposal.votes
            ),
            style = TribePlannerTheme.typography.main.titleMedium
        )
        // The new checked value given to onCheckedChange is ignored, so a tap just reports the
        // click. The box shows isSelected until the caller changes the selection.
        Checkbox(
            checked = isSelected,
            onCheckedChange = remember(onSelectClick) { { onSelectClick.invoke() } },
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

// Header over the list: the label of the selection column.
@Composable
private fun EventDetailProposalsSelectableLabelsLine() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacer pushes the label to the row's end, over the checkbox column of the
        // rows below.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.select),
            style = TribePlannerTheme.typography.main.labelMedium,
            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )
    }
}
