/*
 * Hilt module in the singleton component that supplies the app-wide SharedPreferences under the
 * name "preferences", opened from the application context in private mode.
 */
package com.miterex.app.tribeplanner.data.common.infrastructure.di

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

private const val TribePlannerPreferences = "TribePlanner.Preferences"

@Module
@InstallIn(SingletonComponent::class)
object LocalPreferencesModule {

    @Provides
    @Named("preferences")
    fun provideSharedPreferences(
        @ApplicationContext context: Context
    ) : SharedPreferences {
        // MODE_PRIVATE keeps the file readable only by this app, and every request for this name
        // opens the same preferences file.
        return context.getSharedPreferences(TribePlannerPreferences, MODE_PRIVATE)
    }

}
