/*
 * Connects the group edition view model to its screens. It collects UI state and side effects with
 * lifecycle awareness, turns the navigation side effect into the navToGroupDetail callback, and
 * picks one screen per state. The idle screen forwards user actions to view-model methods, while
 * the loading and loading-error screens only offer going back.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun GroupFormEditionRoute(
    viewModel: GroupFormEditionViewModel,
    navBackToGroupDetail: () -> Unit,
    navToGroupDetail: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()
    // Keyed on the effect value, so an unchanged equal effect does not navigate again; every other
    // effect is ignored here.
    LaunchedEffect(uiSideEffect) {
        when (val sideEffect = uiSideEffect) {
            is GroupFormEditionUiSideEffect.NavToGroupDetail -> navToGroupDetail(sideEffect.groupId)
            else -> Unit
        }
    }
    // Any state besides the three listed draws nothing.
    when (val state = uiState) {
        is GroupFormEditionUiState.Idle -> GroupFormEditionScreen(
            uiState = state,
            onBack = navBackToGroupDetail,
            onDismissError = viewModel::onDismissError,
            onResetBottomSheet = viewModel::onResetBottomSheet,
            onLoadContactsWithApp = viewModel::onLoadContactsWithApp,
            onEditGroup = viewModel::onEditGroup
        )
        is GroupFormEditionUiState.Loading -> GroupFormEditionLoadingScreen(
            onBack = navBackToGroupDetail
        )
        is GroupFormEditionUiState.LoadingError -> GroupFormEditionLoadingErrorScreen(
            onBack = navBackToGroupDetail
        )
        else -> Unit
    }
}
