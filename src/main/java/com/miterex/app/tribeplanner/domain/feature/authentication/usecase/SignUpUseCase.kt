/*
 * Registers an account by passing the given Credentials unchanged to AuthRepository.signUp;
 * callers use the base invoke and get a Result<Unit>.
 */
package com.miterex.app.tribeplanner.domain.feature.authentication.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository

import javax.inject.Inject

class SignUpUseCase @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Credentials, Unit>() {

    /**
     * It does no checking of its own before delegating.
     */
    override suspend fun execute(params: Credentials) {
        authRepository.signUp(params)
    }
}
