/*
 * Validation outcomes for a new proposal title, grouped under ProposalTitle so state holds at most
 * one.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail

sealed interface EventNewProposalFormError {
    sealed interface ProposalTitle : EventNewProposalFormError
    data object Empty : ProposalTitle
    data object InvalidProposalTitle : ProposalTitle
}
