/*
 * Implements the profile repository by combining a remote profile source, a local device-token
 * store and a mapper between entities and domain models. Every operation except updateProfile
 * switches to the IO dispatcher. storeProfile copies the locally saved token into the new profile
 * entity and then clears it, while updateDeviceToken writes a token onto an existing remote
 * profile. In those two paths, FirebaseNetworkException is rethrown as KnownError.NoNetwork.
 */
package com.miterex.app.tribeplanner.data.feature.profile.repository

import com.google.firebase.FirebaseNetworkException
import com.miterex.app.tribeplanner.data.feature.profile.datasource.DeviceTokenLocalDataSource
import com.miterex.app.tribeplanner.data.feature.profile.datasource.ProfileRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.profile.mapper.ProfileMapper
import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import com.miterex.app.tribeplanner.domain.feature.profile.model.UpdateProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl @Inject constructor(
    private val deviceTokenLocalDataSource: DeviceTokenLocalDataSource,
    private val profileRemoteDataSource: ProfileRemoteDataSource,
    private val mapper: ProfileMapper
) : ProfileRepository {

    override suspend fun findProfile(uid: String): Profile {
        return withContext(Dispatchers.IO) {
            val profile = profileRemoteDataSource.fetchProfile(uid)
            // A missing profile becomes KnownError.Unexpected instead of null; errors from
            // fetchProfile pass through untranslated.
            profile?.let { mapper.map(it) } ?: throw KnownError.Unexpected
        }
    }

    override suspend fun getDeviceToken(): String? {
        return withContext(Dispatchers.IO) {
            deviceTokenLocalDataSource.getDeviceToken()
        }
    }

    override suspend fun saveDeviceTokenLocally(token: String) {
        withContext(Dispatchers.IO) {
            deviceTokenLocalDataSource.saveDeviceToken(token)
        }
    }

    override suspend fun cleanDeviceTokenLocally() {
        return withContext(Dispatchers.IO) {
            deviceTokenLocalDataSource.clean()
        }
    }

    override suspend fun updateDeviceToken(uid: String, token: String) {
        return withContext(Dispatchers.IO) {
            try {
                val profile = profileRemoteDataSource.fetchProfile(uid)
                // When no profile exists for uid, nothing is written and the call returns
                // normally.
                profile?.let { profileRemoteDataSource.insertOrUpdateProfile(uid, it.copy(deviceToken = token)) }
            } catch (e: FirebaseNetworkException) {
                throw KnownError.NoNetwork
            }
        }
    }

    override suspend fun storeProfile(
        uid: String,
        profileRequest: NewProfileRequest
    ) {
        withContext(Dispatchers.IO) {
            // Read before the writes so the token lands in the new profile before the local copy
            // is cleared below.
            val token = getDeviceToken()
            val newProfile = mapper.mapNewProfileRequestToEntity(profileRequest, uid, token)

            try {
                profileRemoteDataSource.insertOrUpdateProfile(uid, newProfile)
            } catch (e: FirebaseNetworkException) {
                throw KnownError.NoNetwork
            }

            // Runs only after the profile write succeeds, so a failure here leaves a profile
            // without its phone relation.
            try {
                profileRemoteDataSource.insertPhoneUidRelation(profileRequest.phone, newProfile)
            } catch (e: FirebaseNetworkException) {
                throw KnownError.NoNetwork
            }

            // Reached only when both writes succeeded, so a failed store keeps the local token.
            try {
                cleanDeviceTokenLocally()
            } catch (e: FirebaseNetworkException) {
                throw KnownError.NoNetwork
            }
        }
    }

    override suspend fun updateProfile(request: UpdateProfileRequest) {
        val previousProfile = request.profile
        val selectedImageUrl = request.image
        // Branch order matters: if the stored URL and the selection are both null, the first
        // branch keeps null without an upload. Otherwise, a cleared selection gives null, and any
        // new URI is uploaded and its returned URL used.
        val imageUrl = when {
            previousProfile.imageUrl == selectedImageUrl?.toString() -> previousProfile.imageUrl // unchanged
            selectedImageUrl == null -> null // removed
            else -> profileRemoteDataSource.insertOrUpdateProfileImage(previousProfile.id, selectedImageUrl) // new image
        }
        val profile = previousProfile.copy(
            username = request.username,
            email = request.email,
            imageUrl = imageUrl,
            isArchivedVisible = request.isArchivedVisible
        )

        // Only the request fields and image URL change; all other fields come from the previous
        // profile.
        profileRemoteDataSource.insertOrUpdateProfile(previousProfile.id, mapper.map(profile))
    }
}
