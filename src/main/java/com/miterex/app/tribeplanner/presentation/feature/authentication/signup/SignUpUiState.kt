/*
 * Sign-up screen state: a sealed interface whose single Idle case holds loading status, a general
 * error and per-field validation errors.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

sealed interface SignUpUiState {
    /**
     * A null field error means that field has none; both password fields use the Password error
     * type.
     */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val usernameError: SignUpFormError.Username?,
        val emailError: SignUpFormError.Email?,
        val phoneError: SignUpFormError.Phone?,
        val passwordError: SignUpFormError.Password?,
        val passwordConfirmError: SignUpFormError.Password?
    ) : SignUpUiState
}
