/*
 * Connects ProfileViewModel to the profile screens. It collects the view model's UI state and side
 * effect in a lifecycle-aware way and passes NavToAuth on to the onNavToAuth callback. It then
 * picks the loading, loading-error or main screen from the current state, with view model methods
 * as the main screen's callbacks.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ProfileRoute(
    viewModel: ProfileViewModel,
    onNavToAuth: () -> Unit
) {
    val context = LocalContext.current
    val activity = context as? Activity

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    BackHandler(false) { activity?.finish() }

    // This runs in an effect keyed on the side effect, so onNavToAuth is called once when the
    // side effect becomes NavToAuth rather than on every recomposition.
    LaunchedEffect(uiSideEffect) {
        when (uiSideEffect) {
            ProfileUiSideEffect.NavToAuth -> onNavToAuth()
            else -> Unit
        }
    }

    // The state is copied into a local val so the smart cast to Idle holds when it is passed to
    // ProfileScreen.
    when (val currentUiState = uiState) {
        ProfileUiState.Loading -> ProfileLoadingScreen()
        ProfileUiState.LoadingError -> ProfileLoadingErrorScreen()
        is ProfileUiState.Idle -> ProfileScreen(
            uiState = currentUiState,
            onLogout = viewModel::onLogout,
            onUpdateProfile = viewModel::onUpdateProfile,
            onDismissError = viewModel::onDismissError
        )
        else -> Unit
    }
}
