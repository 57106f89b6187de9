/*
 * Group record with every field nullable and defaulting to null, so partial records can be built.
 */
package com.miterex.app.tribeplanner.data.feature.groups.entity

data class GroupEntity(
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val members: List<String>? = null,
    val events: List<String>? = null,
    val expenses: List<String>? = null,
)
