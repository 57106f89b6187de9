/*
 * Connects the group-detail view model to its screens and navigation. It collects UI state and a
 * one-shot side effect with lifecycle awareness, picks the loading or idle screen by the state's
 * type, and sends each user action either to a navigation lambda or to a view-model handler.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailUiModel

@Composable
fun GroupDetailRoute(
    viewModel: GroupDetailViewModel,
    navBackToGroup: () -> Unit,
    navToGroupList: () -> Unit,
    navToExpenseDetail: (String) -> Unit,
    navToExpenseCreationForm: () -> Unit,
    navToEventDetail: (String) -> Unit,
    navToEventCreationForm: () -> Unit,
    navToGroupEdition: (groupId: String) -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val sideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // The effect restarts only when the collected side-effect value changes, so each new
    // NavToGroupList value triggers navigation once, and an unchanged value does not repeat it.
    LaunchedEffect(sideEffect) {
        if (sideEffect == GroupDetailUiSideEffect.NavToGroupList) {
            navToGroupList()
        }
    }

    when (val current = state) {
        is GroupDetailUiState.Loading -> {
            GroupDetailLoadingScreen(
                uiState = current,
                onBack = navBackToGroup,
            )
        }

        is GroupDetailUiState.Idle -> {
            // Remembered per navToGroupEdition so the lambda keeps the same identity across
            // recompositions; it passes on the clicked detail's id.
            val onEditAction =
                remember(navToGroupEdition) {
                    { detail: GroupDetailUiModel -> navToGroupEdition(detail.id) }
                }

            // Back here goes to the group list, while the loading screen's back uses
            // navBackToGroup.
            GroupDetailScreen(
                uiState = current,
                onBack = navToGroupList,
                onDismissError = viewModel::onDismissError,
                onOpenExpense = navToExpenseDetail,
                onCreateExpenseClick = navToExpenseCreationForm,
                onOpenEvent = navToEventDetail,
                onCreateEventClick = navToEventCreationForm,
                onEditGroup = onEditAction,
                onDeleteGroup = viewModel::onDeleteGroup,
                onCloseDeletedDialog = viewModel::onCloseDeletedDialog,
            )
        }
    }
}
