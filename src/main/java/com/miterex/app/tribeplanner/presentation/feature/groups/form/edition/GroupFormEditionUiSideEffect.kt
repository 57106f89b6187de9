/*
 * One-shot navigation events that the group edition view model sends to its screen.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

sealed interface GroupFormEditionUiSideEffect {
    data class NavToGroupDetail(val groupId: String) : GroupFormEditionUiSideEffect
}
