/*
 * Binds the sign-in view model to its screen: collected state renders the form, and a collected
 * side effect triggers navigation to home.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun SignInRoute(
    viewModel: SignInViewModel,
    onNavToHome: () -> Unit,
    onNavToSignUp: () -> Unit,
) {
    val uiState: SignInUiState by viewModel.getUiState().collectAsStateWithLifecycle()
    val uiSideEffect: SignInSideEffect? by viewModel.getUiSideEffect().collectAsStateWithLifecycle()

    // Restarts only when the effect value changes, so navigation fires once per distinct effect
    // rather than on every recomposition.
    LaunchedEffect(uiSideEffect) {
        when (uiSideEffect) {
            SignInSideEffect.NavToHome -> onNavToHome()
            null -> Unit
        }
    }

    // Binding to a local val lets the delegated state smart-cast to Idle.
    when (val state = uiState) {
        is SignInUiState.Idle -> SignInScreen(
            uiState = state,
            onSignIn = viewModel::onSignIn,
            onSignUp = onNavToSignUp,
            onDismissError = viewModel::onDismissError,
        )
    }
}
