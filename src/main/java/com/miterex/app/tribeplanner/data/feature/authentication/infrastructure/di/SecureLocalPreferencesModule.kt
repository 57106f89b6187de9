/*
 * Supplies the SharedPreferences injected under the name secure-prefs. It first tries to build an
 * encrypted store protected by an AES-256-GCM master key, and if any step throws, it opens
 * ordinary private preferences instead.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.infrastructure.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

/**
 * The encrypted store and the fallback store both use this one file name.
 */
private const val CredentialsPreferences = "TribePlanner.SecurePreferences"

@Module
internal object SecureLocalPreferencesModule {
    // Falls back to plain preferences when the encrypted store can't be created.
    @Provides
    @Named("secure-prefs")
    fun provideSecureSharedPreferences(
        @ApplicationContext context: Context,
    ): SharedPreferences =
        runCatching {
            // AES256_SIV encrypts keys deterministically, so the same key name always maps to the
            // same stored entry, while AES256_GCM protects the values.
            EncryptedSharedPreferences.create(
                context,
                CredentialsPreferences,
                MasterKey
                    .Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }.getOrElse {
            // MODE_PRIVATE keeps the file to this app, but values written here are not encrypted.
            context.getSharedPreferences(CredentialsPreferences, Context.MODE_PRIVATE)
        }
}
