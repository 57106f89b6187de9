/*
 * Logs the user out by delegating to AuthRepository.cleanAndLogout, with the outcome returned as a
 * Result<Unit> through the UseCase base.
 */
package com.miterex.app.tribeplanner.domain.feature.authentication.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository

import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Unit, Unit>() {

    /**
     * This overload forwards Unit to the base invoke.
     */
    suspend operator fun invoke(): Result<Unit> = invoke(Unit)

    override suspend fun execute(params: Unit) {
        authRepository.cleanAndLogout()
    }
}
