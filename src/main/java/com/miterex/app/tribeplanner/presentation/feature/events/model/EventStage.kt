/*
 * Four event stages; declaration order sets each ordinal and the order values() returns, so
 * reordering changes both.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.model

enum class EventStage {
    Proposing,
    Voting,
    Waiting,
    Closing
}
