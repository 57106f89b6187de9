/*
 * Flat stored form of an event. Every field except archived is nullable and defaults to null, so
 * it can be built with no arguments.
 */
package com.miterex.app.tribeplanner.data.feature.events.entity

data class EventEntity(
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val group: String? = null,
    val date: Long? = null,
    val proposalDeadline: Long? = null,
    val votingDeadline: Long? = null,
    val maxVotesPerPerson: Int? = null,
    val proposals: List<ProposalEntity>? = null,
    val archived: Boolean = false,
)
