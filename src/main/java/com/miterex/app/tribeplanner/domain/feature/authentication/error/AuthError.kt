/*
 * Closed set of authentication failures; each case is a singleton under KnownError, so a when over
 * AuthError can be exhaustive.
 */
package com.miterex.app.tribeplanner.domain.feature.authentication.error

import com.miterex.app.tribeplanner.domain.common.error.KnownError

sealed class AuthError : KnownError() {
    data object UserAlreadyExists : AuthError()
    data object InvalidCredentials : AuthError()
    data object UserNotLogged : AuthError()
}
