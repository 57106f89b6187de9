/*
 * Holds a profile's id, contact details, optional image URL and device token, group list and
 * archived-visibility flag.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.model

data class Profile(val id: String, val username: String, val email: String, val phone: String, val imageUrl: String?, val groups: List<String>, val deviceToken: String?, val isArchivedVisible: Boolean)
