/*
 * Stores one set of user credentials as a JSON string under a single key in the injected
 * preferences: storing again overwrites it, reading returns null when nothing is stored, and
 * cleaning writes null to the key.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.miterex.app.tribeplanner.data.feature.authentication.entity.UserCredentialsEntity
import javax.inject.Inject
import javax.inject.Named

private const val CredentialsKey = "CredentialsKey"

class AuthLocalDataSource @Inject constructor(
    @Named("secure-prefs") private val preferences: SharedPreferences
) {

    fun storeCredentials(credentials: UserCredentialsEntity) {
        preferences.edit {
            putString(CredentialsKey, Gson().toJson(credentials))
        }
    }

    fun readCredentials() : UserCredentialsEntity? {
        return preferences.getString(CredentialsKey, null)?.let {
            Gson().fromJson(it, UserCredentialsEntity::class.java)
        }
    }

    fun cleanCredentials() {
        // Putting null under the key removes the entry, so readCredentials then returns null.
        preferences.edit { putString(CredentialsKey, null) }
    }

}
