/*
 * Exposes sign-up and sign-in navigation as ready-made lambdas that call the given NavController.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.infrastructure.navigation

import androidx.navigation.NavController

class AuthRouter(
    private val navController: NavController,
) {
    /**
     * Each invocation pushes the route onto the back stack.
     */
    val navToSignUp: () -> Unit = { navController.navigate(AuthNavGraph.SignUpRoute) }
    val navToSignIn: () -> Unit = { navController.navigate(AuthNavGraph.SignInRoute) }
}
