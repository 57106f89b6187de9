/*
 * Suspending session contract that the authentication use cases call, so every member needs a
 * coroutine caller.
 */
package com.miterex.app.tribeplanner.domain.feature.authentication.repository

import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials

interface AuthRepository {

    suspend fun findCredentials(): Credentials

    /**
     * The non-null return type means an absent user can only surface as a throw, unlike
     * findUserIdOrNull.
     */
    suspend fun findUserIdOrThrow(): String

    suspend fun findUserIdOrNull(): String?

    suspend fun isUserLogged(): Boolean

    suspend fun signIn(credentials: Credentials)

    suspend fun signUp(credentials: Credentials)

    suspend fun cleanAndLogout()

    suspend fun isPasswordValid(password: String): Boolean

    suspend fun updatePassword(password: String)
}
