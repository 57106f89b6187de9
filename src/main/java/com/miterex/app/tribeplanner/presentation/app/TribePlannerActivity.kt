/*
 * Single activity that shows the splash screen, then renders the Compose app inside its theme.
 */
package com.miterex.app.tribeplanner.presentation.app

import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle

/**
 * Entry point for Tribe Planner app.
 */
@AndroidEntryPoint
class TribePlannerActivity : Hilt_TribePlannerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the splash screen is set up before the window and its
        // theme are created.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        setContent {
            TribePlannerTheme {
                TribePlannerApp()
            }
        }
    }
}
