/*
 * One-off event that the route handles by navigating to the group list.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

sealed interface GroupDetailUiSideEffect {
    data object NavToGroupList : GroupDetailUiSideEffect
}
