/*
 * Describes the sign-in screen state: a loading flag, a general error, and an optional validation
 * error for each form field.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signin

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

sealed interface SignInUiState {
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val emailError: SignInFormError.Email?,
        val passwordError: SignInFormError.Password?,
    ) : SignInUiState
}
