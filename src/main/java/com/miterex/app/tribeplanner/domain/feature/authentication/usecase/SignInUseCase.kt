/*
 * Signs in by passing the given Credentials unchanged to AuthRepository.signIn; the UseCase base
 * supplies the invoke that returns a Result.
 */
package com.miterex.app.tribeplanner.domain.feature.authentication.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository

import javax.inject.Inject

class SignInUseCase @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Credentials, Unit>() {

    /**
     * There is no no-argument overload here, because Credentials must always be supplied.
     */
    override suspend fun execute(params: Credentials) {
        authRepository.signIn(params)
    }
}
