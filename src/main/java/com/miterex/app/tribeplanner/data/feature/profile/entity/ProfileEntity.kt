/*
 * Holds one profile record. Every field is nullable with a null default, except archivedVisible,
 * which defaults to true.
 */
package com.miterex.app.tribeplanner.data.feature.profile.entity

data class ProfileEntity(
	val id: String? = null,
	val username: String? = null,
	val email: String? = null,
	val phone: String? = null,
	val imageUrl: String? = null,
	val groups: List<String?>? = null,
	val deviceToken: String? = null,
	val archivedVisible: Boolean = true
)
