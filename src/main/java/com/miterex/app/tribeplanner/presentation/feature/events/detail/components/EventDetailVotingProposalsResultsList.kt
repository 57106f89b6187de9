/*
 * Renders an event's proposals as a ranked results list. The proposals are sorted by votes and
 * then by title, and each one is drawn by the private line composable with its 1-based rank,
 * title, proposer and vote count. A LazyColumn holds the rows. Its remembered LazyListState is
 * also read to show gradient fades at the top and bottom, and each fade appears only while there
 * is more content to scroll in that direction. When the event is archived, every text is dimmed to
 * 38% alpha.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

/**
 * The caller's modifier is applied only to the outer Column, so the list and the fade overlays
 * always fill its width.
 */
@Composable
fun EventDetailVotingProposalsResultsList(
    detail: EventDetailUiModel,
    modifier: Modifier = Modifier
) {
    // The list state is remembered so the scroll position survives recomposition, and it is read
    // below to decide which fades to draw.
    val state = rememberLazyListState()

    // Most voted first; ties are ordered by title
    val votesComparator = compareByDescending<EventDetailUiModel.Proposal> { it.votes }
    // The list is re-sorted on every recomposition into a new list, and the sort is stable. For
    // example, votes C=5, Beta=3 and Alpha=3 produce C, Alpha, Beta.
    val proposals = detail.proposals.sortedWith { first, second ->
        val cmpVotes = votesComparator.compare(first, second)

        // Only an exact vote tie falls through to the title; compareValues uses the titles'
        // natural ordering. The labelled return exits just this lambda, not the composable.
        if (cmpVotes == 0) {
            return@sortedWith compareValues(first.title, second.title)
        }

        cmpVotes
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is dimmed the same way as the rows, so an archived event reads as inactive as
        // a whole.
        Text(
            stringResource(R.string.event_proposals_title),
            color = if (detail.isArchived) {
                TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            } else {
                TribePlannerTheme.colorScheme.onSurface
            },
            style = TribePlannerTheme.typography.main.titleLarge
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The Box stacks the fade overlays on top of the LazyColumn, and each overlay is aligned
        // to one edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = state
            ) {
                // The leading 8dp spacer is a list item, so it scrolls away with the content
                // rather than staying fixed.
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The index is zero-based, so 1 is added to get the displayed rank. Tied proposals
                // still get distinct ranks, so two proposals with 3 votes after a 5-vote leader
                // show as 2 and 3. The proposer is recognised by matching ids with the current
                // user.
                itemsIndexed(items = proposals) { position, proposal ->
                    EventDetailProposalResultLine(
                        model = detail,
                        proposal = proposal,
                        isUserProposer = proposal.proposer.id == detail.user.id,
                        position = position + 1
                    )
                }

                // This 40dp trailing spacer lets the last row scroll fully clear of the 16dp
                // bottom fade.
                item {
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }

            // canScrollBackward is true once content is hidden above. The gradient runs from the
            // surface colour to transparent, so the rows appear to fade into the background at the
            // top edge.
            if (state.canScrollBackward) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .align(alignment = Alignment.TopCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    TribePlannerTheme.colorScheme.surface,
                                    Color.Transparent
                                )
                            )
                        )
                )
            }

            // This mirrors the top fade: it shows only while rows remain below, and its gradient
            // runs from transparent to the surface colour at the bottom edge.
            if (state.canScrollForward) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .align(alignment = Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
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

/**
 * Draws one result row in three parts: the rank, a weighted title and proposer column, and the
 * vote count. Every colour is switched to 38% alpha when the model is archived.
 */
private @Composable
fun EventDetailProposalResultLine(
    model: EventDetailUiModel,
    proposal: EventDetailUiModel.Proposal,
    isUserProposer: Boolean,
    position: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 4.dp,
                vertical = 0.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rank uses the large display style and the primary colour, so it stands out from
            // the rest of the row.
            Text(
                text = position.toString(),
                color = if (model.isArchived) {
                    TribePlannerTheme.colorScheme.primary.copy(alpha = 0.38f)
                } else {
                    TribePlannerTheme.colorScheme.primary
                },
                style = TribePlannerTheme.typography.main.displayMedium
            )
        }

        // The weight gives this middle section all the width the rank and the vote count leave
        // over. Long titles are therefore cut to one line with an ellipsis instead of pushing the
        // count off screen.
        Row(
            modifier = Modifier
                .weight(weight = 1.0f)
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(weight = 1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = proposal.title,
                    color = if (model.isArchived) {
                        TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    } else {
                        TribePlannerTheme.colorScheme.onSurface
                    },
                    style = TribePlannerTheme.typography.main.titleMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))

                // When the current user made the proposal, a localized string replaces their
                // username. Otherwise the proposer's username is shown in a lighter 70% alpha.
                Text(
                    text = if (isUserProposer) {
                        stringResource(R.string.you)
                    } else {
                        proposal.proposer.username
                    },
                    color = if (model.isArchived) {
                        TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    } else {
                        TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                    },
                    style = TribePlannerTheme.typography.main.labelMedium.copy(
                        fontStyle = FontStyle.Italic
                    )
                )
            }
        }

        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count selects the plural form and is also passed as the format argument. For
            // example, in English 1 vote uses the "one" form and 0 or 2 votes use "other".
            Text(
                text = pluralStringResource(
                    id = R.plurals.event_proposal_votes,
                    count = proposal.votes,
                    proposal.votes
                ),
                color = if (model.isArchived) {
                    TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                } else {
                    TribePlannerTheme.colorScheme.onSurface
                },
                style = TribePlannerTheme.typography.main.titleMedium
            )
        }
    }
}
