/*
 * Events LandingRoute reacts to; NavToHome triggers the home-navigation callback.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.landing

sealed interface LandingSideEffect {
    data object NavToHome : LandingSideEffect
}
