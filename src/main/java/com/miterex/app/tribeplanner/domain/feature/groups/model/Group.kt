/*
 * Flat group record that refers to members, expenses and events by id only.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.model

data class Group(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val members: List<String>,
    val expenses: List<String>,
    val events: List<String>,
    val isPinned: Boolean
)
