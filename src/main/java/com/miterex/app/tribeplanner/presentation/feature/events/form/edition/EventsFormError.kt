/*
 * Models form validation errors as a sealed hierarchy. There is one marker interface per field, a
 * shared Empty object that belongs to all five, and specific invalid objects that each belong to
 * one field, so each field's error type admits only errors meant for it.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition

sealed interface EventsFormError {

    sealed interface EventName : EventsFormError
    sealed interface EventGroup : EventsFormError
    sealed interface EventDate : EventsFormError
    sealed interface EventProposalDeadline : EventsFormError
    sealed interface EventVotingDeadline : EventsFormError

    data object Empty :
        EventName,
        EventGroup,
        EventDate,
        EventProposalDeadline,
        EventVotingDeadline

    data object InvalidEventName : EventName
    data object InvalidEventGroup : EventGroup
    data object InvalidEventDate : EventDate
    data object InvalidEventDate2 : EventDate
    data object InvalidEventProposalDeadline : EventProposalDeadline
    data object InvalidEventVotingDeadline : EventVotingDeadline
    data object InvalidEventVotingDeadline2 : EventVotingDeadline
}
