/*
 * Tracks the remaining votes in Compose state: vote() spends one and removeVote() gives one back.
 * previous keeps the value from before the last change. A mutex stops concurrent calls from
 * interleaving their check and update.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserVoteIndicatorState(initialVotes: Int, val maxVotes: Int) {
    var previous: Int by mutableIntStateOf(initialVotes)
        private set

    // Remaining votes, kept between 0 and maxVotes
    var votes: Int by mutableIntStateOf(initialVotes)
        private set

    private val mutex = Mutex()

    suspend fun vote() {
        mutex.withLock {
            // When votes is 0, the call does nothing and previous stays unchanged.
            if (votes - 1 >= 0) {
                previous = votes
                votes -= 1
            }
        }
    }

    suspend fun removeVote() {
        mutex.withLock {
            // With maxVotes 3 and votes 3, the call changes nothing.
            if (votes + 1 <= maxVotes) {
                previous = votes
                votes += 1
            }
        }
    }
}
