/*
 * Contract for profile storage used by the use cases: profiles are stored, updated and found by
 * uid, and a device token is kept locally until it is pushed for a uid.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.repository

import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import com.miterex.app.tribeplanner.domain.feature.profile.model.UpdateProfileRequest

interface ProfileRepository {
    suspend fun storeProfile(uid: String, profileRequest: NewProfileRequest)
    suspend fun updateProfile(request: UpdateProfileRequest)
    suspend fun saveDeviceTokenLocally(token: String)
    suspend fun updateDeviceToken(uid: String, token: String)
    /**
     * A null result makes UpdateDeviceTokenUseCase return early.
     */
    suspend fun getDeviceToken(): String?
    suspend fun cleanDeviceTokenLocally()
    suspend fun findProfile(uid: String): Profile
}
