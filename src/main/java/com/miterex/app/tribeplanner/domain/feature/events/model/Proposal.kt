/*
 * Proposal text with its user and a list of vote strings.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

data class Proposal(
    val id: String,
    val text: String,
    val votes: List<String>,
    val user: String
)
