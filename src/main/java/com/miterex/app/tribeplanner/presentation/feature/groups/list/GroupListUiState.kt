/*
 * Models the group list states: InitialLoading before any data arrives, then Idle with groups or
 * Empty without them. Both later states carry a loading flag and an optional error, and only Idle
 * tracks whether the deleted dialog is visible.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.groups.list.model.GroupListDetailUiModel

sealed interface GroupListUiState {
    data object InitialLoading : GroupListUiState

    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val groups: List<GroupListDetailUiModel>,
        val isDeletedDialogVisible: Boolean,
    ) : GroupListUiState

    data class Empty(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
    ) : GroupListUiState
}
