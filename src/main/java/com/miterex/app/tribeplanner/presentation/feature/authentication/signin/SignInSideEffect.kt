/*
 * One-off events from sign-in; NavToHome is the only case.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signin

sealed interface SignInSideEffect {
    data object NavToHome : SignInSideEffect
}
