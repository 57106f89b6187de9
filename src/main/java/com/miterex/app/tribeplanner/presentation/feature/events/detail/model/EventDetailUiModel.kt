/*
 * Holds the immutable display state for one event's detail screen, filled in by
 * EventDetailUiMapper. The nested Proposal class carries each proposal's author, text and vote
 * summary.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.feature.events.model.EventStage

data class EventDetailUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val otherMembers: List<GroupMember>,
    val eventDate: Long,
    val targetDate: Long,
    val targetDatePrompt: String,
    val currentStage: EventStage,
    val currentStagePrompt: String,
    val group: GroupDetail,
    val user: GroupMember,
    val eventMaxVotes: Int,
    val userVotes: Int,
    val proposals: List<Proposal>,
    val isArchived: Boolean,
    val isArchivable: Boolean,
) {

    /**
     * Display data for a single proposal, with votes as a count and votedByUser showing whether
     * the current user's id is among the voters.
     */
    data class Proposal(
        val id: String,
        val proposer: GroupMember,
        val title: String,
        val votes: Int,
        val votedByUser: Boolean,
    )
}
