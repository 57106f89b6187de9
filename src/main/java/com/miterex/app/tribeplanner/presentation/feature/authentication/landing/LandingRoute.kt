/*
 * Collects the view model's state and side-effect flows with lifecycle awareness, calls the home
 * callback on NavToHome, and renders LandingScreen only for the Idle state; sign-in and sign-up go
 * straight to the caller's callbacks.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun LandingRoute(
    viewModel: LandingViewModel,
    onNavToHome: () -> Unit,
    onNavToSignIn: () -> Unit,
    onNavToSignUp: () -> Unit,
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect = viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // Keyed on the side-effect value, so the effect reruns only when that value changes; an equal
    // value emitted again does not relaunch it.
    LaunchedEffect(uiSideEffect.value) {
        when (uiSideEffect.value) {
            is LandingSideEffect.NavToHome -> onNavToHome()

            else -> { /* NO-OP */
            }
        }
    }

    when (val state = uiState.value) {
        is LandingUiState.Idle ->
            LandingScreen(
                uiState = state,
                onSignIn = onNavToSignIn,
                onSignUp = onNavToSignUp,
                onDismissError = viewModel::onDismissError,
            )

        else -> { /* NO-OP */ }
    }
}
