/*
 * Shares Event's fields except that it uses GroupDetail instead of Group, names the archive flag
 * archived, and has no pin flag.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail

/**
 * imageUrl is the only nullable field, and proposals use the same Proposal type as Event.
 */
data class EventDetail(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val group: GroupDetail,
    val date: Long,
    val proposalDeadline: Long,
    val votingDeadline: Long,
    val maxVotesPerPerson: Int,
    val archived: Boolean,
    val proposals: List<Proposal>,
)
