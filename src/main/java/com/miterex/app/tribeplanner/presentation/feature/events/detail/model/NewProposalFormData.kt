/*
 * Carries the single title string of a new proposal form.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.model

data class NewProposalFormData(
    val title: String,
)
