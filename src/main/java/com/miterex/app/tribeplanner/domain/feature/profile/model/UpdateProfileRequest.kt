/*
 * Pairs an existing profile with edited values, an optional new image Uri, and the old and new
 * passwords.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.model

import android.net.Uri

data class UpdateProfileRequest(val profile: Profile, val image: Uri?, val username: String, val email: String, val oldPassword: String, val newPassword: String, val isArchivedVisible: Boolean)
