/*
 * Screen states for editing a group: waiting for the group's details, failing to load them, or
 * showing the form once a detail exists.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

sealed interface GroupFormEditionUiState {

    data object Loading : GroupFormEditionUiState

    data object LoadingError : GroupFormEditionUiState

    /**
     * Idle always carries a loaded detail, so an error or busy flag set after loading is shown
     * over the form, not in place of it.
     */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val detail: GroupDetail,
        val contacts: List<ContactWithApp>,
        val groupNameError: GroupFormError?,
        val isBottomSheetVisible: Boolean
    ) : GroupFormEditionUiState
}
