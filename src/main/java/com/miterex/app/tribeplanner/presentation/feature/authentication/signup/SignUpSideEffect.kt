/*
 * One-off sign-up events, with NavToHome as the single case.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup

sealed interface SignUpSideEffect {
    data object NavToHome : SignUpSideEffect
}
