package com.miterex.app.tribeplanner.domain.feature.authentication.model

/**
 * The e-mail and password a user signs up or signs in with.
 */
data class Credentials(val email: String, val password: String)
