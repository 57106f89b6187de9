/*
 * Exposes two navigation lambdas over one NavController, one to home and one to the auth landing
 * route, which graph builders take as callbacks.
 */
package com.miterex.app.tribeplanner.presentation.app

import androidx.navigation.NavController
import com.miterex.app.tribeplanner.presentation.feature.authentication.infrastructure.navigation.AuthNavGraph
import com.miterex.app.tribeplanner.presentation.feature.home.infrastructure.navigation.HomeNavGraph

class MainRouter(private val navController: NavController) {

    val navToHome: () -> Unit = {
        navController.navigate(route = HomeNavGraph.HomeRoute) {
            // Skips pushing a duplicate entry when that route is already on top of the back stack.
            launchSingleTop = true
        }
    }

    val navToAuth: () -> Unit = {
        navController.navigate(route = AuthNavGraph.LandingRoute) {
            launchSingleTop = true
        }
    }
}
