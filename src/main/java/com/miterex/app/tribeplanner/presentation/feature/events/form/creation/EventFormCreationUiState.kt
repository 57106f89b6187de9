/*
 * Models the event-creation form as one of four states: groups loading, group loading failed with
 * an error, no groups available, or the form ready (Idle). Idle holds the selectable groups, a
 * loading flag, an optional general error and one optional error per form field, where null means
 * no error for that field.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

sealed interface EventFormCreationUiState {

    data object LoadingGroups : EventFormCreationUiState

    data class LoadingGroupsError(
        val error: ErrorUiModel
    ) : EventFormCreationUiState

    data object NoGroups : EventFormCreationUiState

    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val eventNameError: NewEventFormError.EventName?,
        val eventGroupError: NewEventFormError.EventGroup?,
        val eventDateError: NewEventFormError.EventDate?,
        val eventProposalDeadlineError: NewEventFormError.EventProposalDeadline?,
        val eventVotingDeadlineError: NewEventFormError.EventVotingDeadline?,
        val groups: List<Group>
    ) : EventFormCreationUiState
}
