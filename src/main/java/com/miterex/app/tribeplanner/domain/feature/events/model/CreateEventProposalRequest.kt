/*
 * Bundles the event string, a proposal title and a user string for creating a proposal.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

data class CreateEventProposalRequest(
    val event: String,
    val proposalTitle: String,
    val user: String,
)
