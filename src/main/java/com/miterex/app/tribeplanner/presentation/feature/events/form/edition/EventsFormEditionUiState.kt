/*
 * Describes what the event edit screen can show: plain loading, a failure to load, or the loaded
 * form with its groups, the event being edited, a busy flag, a dismissable error and one optional
 * validation error per field.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition

import com.miterex.app.tribeplanner.domain.feature.events.model.UserEventDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

sealed interface EventsFormEditionUiState {

    data object Loading : EventsFormEditionUiState
    data object LoadingError : EventsFormEditionUiState
    /**
     * Each per-field error is typed so that only errors meant for that field fit.
     */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val groups: List<Group>,
        val userEvent: UserEventDetail,
        val eventNameError: EventsFormError.EventName?,
        val eventGroupError: EventsFormError.EventGroup?,
        val eventDateError: EventsFormError.EventDate?,
        val eventProposalDeadlineError: EventsFormError.EventProposalDeadline?,
        val eventVotingDeadlineError: EventsFormError.EventVotingDeadline?,
    ) : EventsFormEditionUiState

}
