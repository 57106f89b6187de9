package com.miterex.app.tribeplanner.presentation.feature.authentication.infrastructure.navigation

object AuthNavGraph {
	/**
	 * The child routes are prefixed with AuthRoute, so changing it moves all three.
	 */
	const val AuthRoute = "tribe-planner/auth"
	const val LandingRoute = "$AuthRoute/landing"
	const val SignInRoute = "$AuthRoute/sign-in"
	const val SignUpRoute = "$AuthRoute/sign-up"
}
