/*
 * Saves a new profile for the signed-in user by pairing the uid from the auth repository with the
 * request passed in.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject

class StoreProfileUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
) : UseCase<NewProfileRequest, Unit>() {
    override suspend fun execute(params: NewProfileRequest) {
        // The uid is looked up first, so storeProfile is not reached if that lookup throws.
        val uid = authRepository.findUserIdOrThrow()
        profileRepository.storeProfile(uid, params)
    }
}
