package com.miterex.app.tribeplanner.presentation.feature.authentication.landing

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

/** UI state model for [LandingScreen]. */
sealed interface LandingUiState {
    /**
     * Signifies an idle state (has not been touched by user) with the default data
     *
     * @param isLoading whether the landing is loading the user signed in and ready.
     * @param error the error model that describes what error the auto sign in can cause. Might be null.
     */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
    ) : LandingUiState
}
