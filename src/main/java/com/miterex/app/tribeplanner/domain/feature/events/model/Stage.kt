/*
 * Lists four stages; ordinal() and entries follow this declaration order.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

enum class Stage {
    Proposing,
    Voting,
    Waiting,
    Closing
}
