/*
 * Names the event string and proposalId that identify a proposal to delete.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

data class DeleteEventProposalRequest(
    val event: String,
    val proposalId: String,
)
