package com.miterex.app.tribeplanner.presentation.feature.events.list

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel

/** Represents different states for the event list UI. */
sealed interface EventListUiState {
    /** Initial loading state. */
    data object InitialLoading : EventListUiState

    /** Idle state shows data list. */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val events: List<EventResumeUiModel>,
        val eventToDelete: EventResumeUiModel?,
        val showDeleteConfirmation: Boolean,
        val isEventDeleted: Boolean,
        val eventToArchive: EventResumeUiModel?,
        val showArchiveConfirmation: Boolean,
        val isEventArchived: Boolean,
    ) : EventListUiState

    /** Empty state no events. */
    data class Empty(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
    ) : EventListUiState
}
