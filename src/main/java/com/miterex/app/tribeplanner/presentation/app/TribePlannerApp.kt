/*
 * Hosts the app's navigation, with the auth graph as the start destination and a shared router
 * that lets auth reach home and home return to auth.
 */
package com.miterex.app.tribeplanner.presentation.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.miterex.app.tribeplanner.presentation.feature.authentication.infrastructure.navigation.AuthNavGraph
import com.miterex.app.tribeplanner.presentation.feature.authentication.infrastructure.navigation.buildAuthGraph
import com.miterex.app.tribeplanner.presentation.feature.home.infrastructure.navigation.buildHomeRoute

@Composable
fun TribePlannerApp() {
    val navController = rememberNavController()
    // Keyed on navController, so recomposition reuses one router instead of building a new one.
    val router = remember(navController) {
        MainRouter(navController)
    }

    NavHost(
        navController = navController,
        startDestination = AuthNavGraph.AuthRoute,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Auth gets the raw controller for moves within its own graph, plus navToHome to leave it.
        buildAuthGraph(navController, router.navToHome)

        buildHomeRoute(router.navToAuth)
    }
}
