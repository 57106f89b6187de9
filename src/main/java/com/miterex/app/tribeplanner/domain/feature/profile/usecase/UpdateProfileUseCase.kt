/*
 * Updates the profile. When the new password is not blank, it first checks the old password and
 * changes the password before writing the profile.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.profile.model.UpdateProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject

class UpdateProfileUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
) : UseCase<UpdateProfileRequest, Unit>() {
    override suspend fun execute(params: UpdateProfileRequest) {
        if (params.newPassword.isNotBlank()) {
            val passwordValid = authRepository.isPasswordValid(params.oldPassword)

            if (!passwordValid) {
                // A wrong old password throws before anything changes, leaving the password and
                // the profile untouched.
                throw KnownError.Unexpected
            }

            authRepository.updatePassword(params.newPassword)
        }
        // Runs after updatePassword, so if this call throws, the new password is already in place.
        profileRepository.updateProfile(params)
    }
}
