/*
 * Validation errors for the sign-up form, grouped by field so each field accepts only the errors
 * that apply to it.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup

sealed interface SignUpFormError {
    sealed interface Username : SignUpFormError
    sealed interface Email : SignUpFormError
    sealed interface Password : SignUpFormError
    sealed interface Phone : SignUpFormError

    /**
     * Shared by all four fields as their missing-value error.
     */
    data object Empty : Username, Email, Password, Phone
    data object WeakPassword : Password
    data object InvalidUsername : Username
    data object InvalidEmail : Email
    data object PasswordsNotMatch : Password
    data object InvalidPhone: Phone
}
