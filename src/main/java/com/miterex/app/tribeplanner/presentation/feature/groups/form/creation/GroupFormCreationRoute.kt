/*
 * Links the view model to the screen by collecting UI state and one-shot side effects with
 * lifecycle awareness. Navigation effects become calls to the supplied callbacks, and the screen
 * is shown only while the state is Idle, with view model methods as its event handlers.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun GroupFormCreationRoute(
    viewModel: GroupFormCreationViewModel,
    navBackToGroup: () -> Unit,
    navToGroups: () -> Unit,
    navToEvents: () -> Unit,
    navToExpenses: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val effect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // Handle side effects
    LaunchedEffect(effect) {
        when (effect) {
            GroupFormCreationSideEffect.NavToGroups -> navToGroups()
            GroupFormCreationSideEffect.NavToEvents -> navToEvents()
            GroupFormCreationSideEffect.NavToExpenses -> navToExpenses()
            null -> Unit
        }
    }

    // Copied to a local val because a delegated property cannot be smart-cast to Idle.
    val idleState = state
    // Any other state renders nothing here.
    if (idleState is GroupFormCreationUiState.Idle) {
        GroupFormCreationScreen(
            uiState = idleState,
            onLoadContactsWithApp = viewModel::onLoadContactsWithApp,
            onDismissError = viewModel::onDismissError,
            onBack = navBackToGroup,
            onCreateGroup = viewModel::onCreateGroup,
            onResetBottomSheet = viewModel::onResetBottomSheet,
        )
    }
}
