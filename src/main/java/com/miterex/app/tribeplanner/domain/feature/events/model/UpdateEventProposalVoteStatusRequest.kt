/*
 * Points to a proposal in an event and group, with one user's voted flag.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class UpdateEventProposalVoteStatusRequest(
    val event: String,
    val group: Group,
    val proposal: String,
    val user: String,
    val isVotedByUser: Boolean
)
