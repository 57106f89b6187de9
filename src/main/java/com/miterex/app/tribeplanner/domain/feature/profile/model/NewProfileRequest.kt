/*
 * Carries the username, email and phone given for a new profile.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.model

data class NewProfileRequest(val username: String, val email: String, val phone: String)
