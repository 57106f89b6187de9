/*
 * Pushes a locally held device token to the user's profile and then clears the local copy; when no
 * token is held, it does nothing.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject

class UpdateDeviceTokenUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
) : UseCase<Unit, Unit>() {
    suspend operator fun invoke() = invoke(Unit)

    override suspend fun execute(params: Unit) {
        val token = profileRepository.getDeviceToken() ?: return

        val uid = authRepository.findUserIdOrThrow()
        profileRepository.updateDeviceToken(uid, token)
        // Runs only after updateDeviceToken returns, so a failed push leaves the token stored for
        // a later attempt.
        profileRepository.cleanDeviceTokenLocally()
    }
}
