package com.miterex.app.tribeplanner.presentation.app

import androidx.navigation.NavController

class MainRouter(private val navController: NavController) {

    val navToHome: () -> Unit = {
        navController.navigate(route = "tribe-planner/home") {
            // Skips pushing a duplicate entry when this route is already on top.
            launchSingleTop = true
        }
    }

    val navToAuth: () -> Unit = {
        navController.navigate(route = "tribe-planner/auth/landing") {
            launchSingleTop = true
        }
    }
}
