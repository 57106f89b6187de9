/*
 * Registers the authentication screens as a nested navigation graph and wires each screen's
 * callbacks. Route strings come from AuthNavGraph, and buildAuthGraph is called with the app's
 * NavController and a callback for going home. Each destination gets its own Hilt view model and
 * an AuthRouter, whose navToSignIn and navToSignUp lambdas are handed to the screens; reaching
 * home is left to the caller.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.infrastructure.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.miterex.app.tribeplanner.presentation.feature.authentication.landing.LandingRoute
import com.miterex.app.tribeplanner.presentation.feature.authentication.landing.LandingViewModel
import com.miterex.app.tribeplanner.presentation.feature.authentication.signin.SignInRoute
import com.miterex.app.tribeplanner.presentation.feature.authentication.signin.SignInViewModel
import com.miterex.app.tribeplanner.presentation.feature.authentication.signup.SignUpRoute
import com.miterex.app.tribeplanner.presentation.feature.authentication.signup.SignUpViewModel

object AuthNavGraph {
	const val AuthRoute = "tribe-planner/auth"
	/**
	 * Child routes extend AuthRoute, e.g. LandingRoute is "tribe-planner/auth/landing".
	 */
	const val LandingRoute = "$AuthRoute/landing"
	const val SignInRoute = "$AuthRoute/sign-in"
	const val SignUpRoute = "$AuthRoute/sign-up"
}

fun NavGraphBuilder.buildAuthGraph(
    navController: NavController,
    navToHome: () -> Unit,
) {
    // Navigating to AuthRoute opens LandingRoute, the start destination of this nested graph.
    navigation(startDestination = AuthNavGraph.LandingRoute, route = AuthNavGraph.AuthRoute) {

        composable(AuthNavGraph.LandingRoute) {
            // Keyed on navController, so the router survives recomposition and is rebuilt only if
            // a different controller is passed.
            val router = remember(navController) { AuthRouter(navController) }
            // Scoped to this back stack entry, so each auth screen keeps its own view model while
            // it stays on the stack.
            val model = hiltViewModel<LandingViewModel>()

            LandingRoute(
                viewModel = model,
                onNavToHome = navToHome,
                onNavToSignIn = router.navToSignIn,
                onNavToSignUp = router.navToSignUp,
            )
        }

        composable(AuthNavGraph.SignInRoute) {
            val router = remember(navController) { AuthRouter(navController) }
            val model = hiltViewModel<SignInViewModel>()

            SignInRoute(
                viewModel = model,
                onNavToHome = navToHome,
                onNavToSignUp = router.navToSignUp,
            )
        }

        composable(AuthNavGraph.SignUpRoute) {
            val router = remember(navController) { AuthRouter(navController) }
            val model = hiltViewModel<SignUpViewModel>()

            SignUpRoute(
                viewModel = model,
                onNavToSignIn = router.navToSignIn,
                onNavToHome = navToHome,
            )
        }
    }
}
