/*
 * Stores one device token in the injected SharedPreferences under a fixed key. clean clears it by
 * writing null, which removes the key.
 */
package com.miterex.app.tribeplanner.data.feature.profile.datasource

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

private const val DeviceTokenKey = "DeviceTokenKey"

class DeviceTokenLocalDataSource @Inject constructor(
    @Named("preferences") private val preferences: SharedPreferences,
) {

    fun getDeviceToken(): String? = preferences.getString(DeviceTokenKey, null)

    fun saveDeviceToken(token: String?) {
        val editor = preferences.edit()
        editor.putString(DeviceTokenKey, token)
        // apply writes to disk asynchronously, but getDeviceToken sees the new value at once.
        editor.apply()
    }

    fun clean() {
        saveDeviceToken(null)
    }
}
