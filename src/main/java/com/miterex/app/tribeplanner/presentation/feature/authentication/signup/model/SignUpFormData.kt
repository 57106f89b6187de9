/*
 * Holds the five text values that a sign-up form collects.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup.model

data class SignUpFormData(
    val username: String,
    val email: String,
    val phone: String,
    val password: String,
    val passwordConfirm: String,
)
