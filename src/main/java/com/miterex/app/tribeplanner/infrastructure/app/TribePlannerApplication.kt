/*
 * Hilt application class that plants a Timber debug tree at startup so later log calls print.
 */
package com.miterex.app.tribeplanner.infrastructure.app

import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

@HiltAndroidApp
class TribePlannerApplication : Hilt_TribePlannerApplication() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
