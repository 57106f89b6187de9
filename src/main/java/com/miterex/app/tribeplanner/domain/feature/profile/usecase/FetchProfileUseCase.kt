/*
 * Loads the current user's profile by taking the uid from the auth repository, then reading the
 * profile for that uid from the profile repository.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject

class FetchProfileUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
) : UseCase<Unit, Profile>() {
    /**
     * Lets callers run the use case with no argument by passing Unit to the base invoke.
     */
    suspend operator fun invoke() = invoke(Unit)

    override suspend fun execute(params: Unit): Profile {
        val uid = authRepository.findUserIdOrThrow()
        return profileRepository.findProfile(uid)
    }
}
