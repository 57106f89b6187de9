/*
 * Connects the group list view model to its screens. It collects uiState with lifecycle awareness
 * and chooses one screen per state. Empty and Idle both offer group creation through the same
 * navigation callback, while pinning, deleting, closing the deleted dialog and dismissing errors
 * go straight to the view model.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun GroupListRoute(
    viewModel: GroupListViewModel,
    navToGroupDetail: (groupId: String) -> Unit,
    navToGroupCreation: () -> Unit,
) {
    // as? yields null when the context is not an Activity, and back then does nothing.
    val activity = LocalContext.current as? Activity
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Going back from the group list closes the hosting activity.
    BackHandler {
        activity?.finish()
    }

    // Rebinding the delegated value to a local val lets each when branch smart-cast it.
    when (val uiState = uiState) {
        is GroupListUiState.Empty -> {
            GroupListEmptyScreen(
                uiState = uiState,
                onCreateGroup = navToGroupCreation,
                onDismissError = viewModel::onDismissError,
            )
        }

        is GroupListUiState.Idle -> {
            GroupListScreen(
                uiState = uiState,
                onGroupClick = { navToGroupDetail(it.id) },
                onChangeGroupPinState = viewModel::onChangeGroupPinState,
                onDismissError = viewModel::onDismissError,
                onDeleteGroup = viewModel::onDeleteGroup,
                onCreateGroup = navToGroupCreation,
                onCloseDeletedDialog = viewModel::onCloseDeletedDialog,
            )
        }

        GroupListUiState.InitialLoading -> {
            GroupListLoadingScreen()
        }

        else -> {
        }
    }
}
