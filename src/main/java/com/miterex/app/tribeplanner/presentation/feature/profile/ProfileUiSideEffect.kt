/*
 * Navigation events the profile view model emits for ProfileRoute to handle.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

sealed interface ProfileUiSideEffect {
    data object NavToAuth : ProfileUiSideEffect
}
