/*
 * Stored proposal record. Every field defaults to null, and votes holds strings.
 */
package com.miterex.app.tribeplanner.data.feature.events.entity

data class ProposalEntity(
    val id: String? = null,
    val text: String? = null,
    val votes: List<String>? = null,
    val user: String? = null,
)
