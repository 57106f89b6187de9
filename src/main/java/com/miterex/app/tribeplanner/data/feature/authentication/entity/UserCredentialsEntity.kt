package com.miterex.app.tribeplanner.data.feature.authentication.entity

/**
 * The credentials as they are stored on the device and sent to the auth service.
 */
data class UserCredentialsEntity(val email: String, val password: String)
