/*
 * Typed sign-in field errors: Empty fits both fields, InvalidEmail only Email, and WeakPassword
 * only Password.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signin

sealed interface SignInFormError {
    sealed interface Email : SignInFormError
    sealed interface Password : SignInFormError

    data object Empty : Email, Password
    data object InvalidEmail : Email
    data object WeakPassword : Password
}
