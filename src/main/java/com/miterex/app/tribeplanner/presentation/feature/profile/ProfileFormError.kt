/*
 * Profile form validation errors, grouped by field; Empty serves both fields, the others only one.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

sealed interface ProfileFormError {

    sealed interface Username : ProfileFormError
    sealed interface Email : ProfileFormError

    data object Empty : Username, Email
    data object InvalidEmail : Email
    data object InvalidUsername : Username
}
