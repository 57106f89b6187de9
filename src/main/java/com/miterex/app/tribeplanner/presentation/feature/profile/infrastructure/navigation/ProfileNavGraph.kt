/*
 * Registers the profile screen as a navigation destination: the route string opens ProfileRoute
 * with a ProfileViewModel obtained through Hilt, and navToAuth is passed on as its way to
 * authentication.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile.infrastructure.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.miterex.app.tribeplanner.presentation.feature.profile.ProfileRoute
import com.miterex.app.tribeplanner.presentation.feature.profile.ProfileViewModel

object ProfileNavGraph {
    /**
     * Navigation to the profile screen must use this exact string, since composable below matches
     * on it.
     */
    const val ProfileRoute = "tribe-planner/profile"
}

fun NavGraphBuilder.buildProfileRoute(navToAuth: () -> Unit) {
    composable(ProfileNavGraph.ProfileRoute) {
        ProfileRoute(
            viewModel = hiltViewModel<ProfileViewModel>(),
            onNavToAuth = navToAuth,
        )
    }
}
