/*
 * Models the group-creation screen state as a sealed interface whose single Idle variant holds
 * loading, error, contacts, name-error and bottom-sheet visibility together.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel

sealed interface GroupFormCreationUiState {
    /**
     * As a data class, Idle can be updated with copy, and two states with equal fields compare
     * equal.
     */
    data class Idle(
        val isLoading: Boolean,
        val error: ErrorUiModel?,
        val contacts: List<ContactWithApp>,
        val groupNameError: GroupFormError?,
        val isBottomSheetVisible: Boolean,
    ) : GroupFormCreationUiState
}
