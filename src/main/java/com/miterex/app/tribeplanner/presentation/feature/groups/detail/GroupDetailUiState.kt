/*
 * Screen states for group detail: Loading has no group yet, while Idle adds the loaded detail and
 * whether the deleted-group dialog is shown.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailUiModel

sealed interface GroupDetailUiState {
    data class Loading(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
    ) : GroupDetailUiState

    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: GroupDetailUiModel,
        val isDeletedDialogVisible: Boolean,
    ) : GroupDetailUiState
}
