/*
 * Shows a rolling vote counter: a column of the numbers 1..maxVotes sits inside a vertical scroll
 * that the user cannot drag, and the scroll offset is moved so that the current vote count shows
 * through a row one digit tall. The first digit's measured pixel height goes into itemHeight. Once
 * it is known, it sets the row height and triggers an instant jump to the current count. Later
 * changes to votes animate the scroll, one at a time under a mutex. With zero votes, a plain
 * message replaces the counter.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

@Composable
fun UserVoteIndicator(state: UserVoteIndicatorState) {

    // Pixel height of one digit, and 0 until it is measured. Each scroll offset is (votes - 1) *
    // this value, so with 50 px digits and 3 votes the offset is 100 px.
    val itemHeight = remember { mutableIntStateOf(0) }
    val listState = rememberScrollState()
    val mutex = remember { Mutex() }

    // Keyed on the measured height, so it runs once the measurement arrives and jumps without
    // animation to the current count. While the height is still 0 it does nothing, because every
    // offset would be 0.
    LaunchedEffect(itemHeight.intValue) {
        if (itemHeight.intValue != 0) {
            listState.scrollTo((state.votes - 1) * itemHeight.intValue)
        }
    }
    // Animates the counter from the previous vote count to the current one, one animation at a time
    LaunchedEffect(state.votes) {
        // Holding the lock until the scroll ends makes rapid vote changes wait their turn instead
        // of starting overlapping animations.
        mutex.withLock {
            // When previous is 0 no animation runs, and the starting position comes only from the
            // height effect above.
            if (state.previous != 0) {
                Timber.d("SCROLL(votes: ${state.votes}, previous: ${state.previous})")
                // The scroll targets the absolute offset of the current digit. Going from 4 to 2 votes
                // with 50 px digits ends at 50 px, which moves upward.
                listState.animateScrollTo(
                    (state.votes - 1) * itemHeight.intValue,
                    tween(350)
                )

                // Polls at roughly one-frame intervals until the scroll stops, so the lock stays
                // held for the whole animation.
                while (listState.isScrollInProgress) {
                    delay(16)
                }
            }
        }
    }

    Surface(shape = RoundedCornerShape(24.dp), color = TribePlannerTheme.colorScheme.surfaceContainer) {
        if (state.votes == 0) {
            Text(
                text = stringResource(id = R.string.event_no_votes),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        } else {
            // Before measurement the row is 40 dp tall. Afterwards it is one digit tall plus 16 dp
            // for the vertical padding, so only one number is visible.
            val rowHeight = if (itemHeight.intValue == 0) {
                40.dp
            } else {
                with(LocalDensity.current) { itemHeight.intValue.toDp() } + 16.dp
            }
            Row(
                modifier = Modifier
                    .height(rowHeight)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(id = R.string.event_you_have) + " ")
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .verticalScroll(listState, enabled = false),
                ) {
                    // One Text for each possible count, so the number shown equals index and
                    // number 1 sits at offset 0.
                    for (index in 1..state.maxVotes) {
                        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                            Text(
                                text = index.toString(),
                                modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                                    itemHeight.let {
                                        // Only the first reported size is kept, and later layouts
                                        // never change the stored height.
                                        if (it.intValue == 0) {
                                            it.intValue = layoutCoordinates.size.height
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
                // The singular wording is used only when votes is exactly 1.
                val votesText = if (state.votes == 1) {
                    stringResource(id = R.string.event_one_vote_available)
                } else {
                    stringResource(id = R.string.event_more_than_one_votes_available)
                }
                Text(text = " $votesText")
            }
        }
    }
}

/**
 * remember has no keys, so the state is created once, and later calls with different votes or
 * maxVotes return the same object.
 */
@Composable
fun rememberUserVoteIndicator(votes: Int, maxVotes: Int) = remember {
    UserVoteIndicatorState(votes, maxVotes)
}
