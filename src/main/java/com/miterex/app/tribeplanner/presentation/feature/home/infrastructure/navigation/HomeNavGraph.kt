/*
 * Holds the route string under which the home screen is registered.
 */
package com.miterex.app.tribeplanner.presentation.feature.home.infrastructure.navigation

object HomeNavGraph {
    const val HomeRoute = "tribe-planner/home"
}
