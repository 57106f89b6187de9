/*
 * Holds one event's list-row data: the raw target date and group sit beside display prompt
 * strings, and flags mark pinned, archived, deletable and archivable states.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class EventResumeUiModel(
    val id: String,
    val name: String,
    val targetDate: Long,
    val targetDatePrompt: String,
    val group: Group,
    val imageUrl: String?,
    val eventStagePrompt: String,
    val isPinned: Boolean,
    val isArchived: Boolean,
    val isDeletable: Boolean,
    val isArchivable: Boolean,
)
