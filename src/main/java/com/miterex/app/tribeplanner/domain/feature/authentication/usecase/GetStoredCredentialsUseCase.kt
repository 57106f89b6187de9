/*
 * Reads the stored credentials through AuthRepository and exposes them as a Result through the
 * UseCase base class.
 */
package com.miterex.app.tribeplanner.domain.feature.authentication.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository

import javax.inject.Inject

class GetStoredCredentialsUseCase @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Unit, Credentials>() {

    /**
     * This no-argument entry passes Unit to the base invoke, so callers need not supply a
     * parameter for a use case that takes none.
     */
    suspend operator fun invoke(): Result<Credentials> = invoke(Unit)

    override suspend fun execute(params: Unit): Credentials = authRepository.findCredentials()
}
