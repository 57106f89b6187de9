/*
 * Screen states for the profile. Loading and LoadingError cover fetching the profile, while Idle
 * carries the loaded profile with a busy flag, a dismissable error and per-field form errors.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

sealed interface ProfileUiState {
    data object Loading : ProfileUiState
    data object LoadingError : ProfileUiState
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val profile: Profile,
        val usernameError: ProfileFormError.Username?,
        val emailError: ProfileFormError.Email?
    ) : ProfileUiState
}
