/*
 * Connects the sign-up view model to its screen, collecting state and side effects with lifecycle
 * awareness and turning a NavToHome effect into navigation.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun SignUpRoute(
    viewModel: SignUpViewModel,
    onNavToSignIn: () -> Unit,
    onNavToHome: () -> Unit
) {
    // Status
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Side Effect
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()
    // Keyed on the effect, so it reruns only when the value changes; an equal repeated effect will
    // not navigate twice.
    LaunchedEffect(uiSideEffect) {
        if (uiSideEffect == SignUpSideEffect.NavToHome) {
            onNavToHome()
        }
    }

    if (uiState is SignUpUiState.Idle) {
        SignUpScreen(
            uiState = uiState as SignUpUiState.Idle,
            onSignIn = onNavToSignIn,
            onSignUp = viewModel::onSignUp,
            onDismissError = viewModel::onDismissError
        )
    }
}
