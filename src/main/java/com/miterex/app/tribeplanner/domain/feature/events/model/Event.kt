/*
 * Immutable snapshot of an event: its Group, name, optional image URL, three Long time values, a
 * per-person vote limit, archive and pin flags, and its proposals.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

/**
 * imageUrl is the only nullable field, and data-class equality and copy include the whole
 * proposals list.
 */
data class Event(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val group: Group,
    val date: Long,
    val proposalDeadline: Long,
    val votingDeadline: Long,
    val maxVotesPerPerson: Int,
    val isArchived: Boolean,
    val proposals: List<Proposal>,
    val isPinned: Boolean,
)
