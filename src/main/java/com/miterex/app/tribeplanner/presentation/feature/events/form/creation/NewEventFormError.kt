/*
 * Models validation results for the new-event form as a sealed hierarchy: each field gets its own
 * sealed interface holding one invalid object.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

sealed interface NewEventFormError {

    sealed interface EventName : NewEventFormError
    data object InvalidEventName : EventName

    sealed interface EventGroup : NewEventFormError
    data object InvalidEventGroup : EventGroup

    sealed interface EventDate : NewEventFormError
    data object InvalidEventDate : EventDate

    sealed interface EventProposalDeadline : NewEventFormError
    data object InvalidEventProposalDeadline : EventProposalDeadline

    sealed interface EventVotingDeadline : NewEventFormError
    data object InvalidEventVotingDeadline : EventVotingDeadline

    /**
     * Empty belongs to all five field interfaces, so a when over any one field type must handle
     * both Empty and that field's invalid object.
     */
    data object Empty : EventName, EventGroup, EventDate, EventProposalDeadline, EventVotingDeadline
}
