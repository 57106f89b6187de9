/*
 * Implements the authentication repository by pairing a remote source with a local one. The remote
 * source signs users in and up, changes passwords, re-authenticates and logs out. The local source
 * keeps the last credentials used. Domain credentials are mapped to entities before any remote
 * call, and selected Firebase exceptions become AuthError or KnownError values. A successful
 * remote sign-in or sign-up is followed by storing those credentials locally, which
 * findCredentials, isPasswordValid and the re-authentication path in updatePassword later rely on.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.repository

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.miterex.app.tribeplanner.data.feature.authentication.datasource.AuthLocalDataSource
import com.miterex.app.tribeplanner.data.feature.authentication.datasource.AuthRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.authentication.mapper.UserCredentialsMapper
import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.feature.authentication.error.AuthError
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthRepositoryImpl @Inject constructor(
    private val authLocalDataSource: AuthLocalDataSource,
    private val authRemoteDataSource: AuthRemoteDataSource,
    private val credentialsMapper: UserCredentialsMapper,
) : AuthRepository {

    override suspend fun isUserLogged(): Boolean {
        // Logged-in state comes only from the remote user id, so a user can count as logged in
        // even when no local credentials are stored.
        return findUserIdOrNull() != null
    }

    override suspend fun findUserIdOrNull(): String? {
        return authRemoteDataSource.getUserId()
    }

    override suspend fun findUserIdOrThrow(): String = findUserIdOrNull()
        ?: throw AuthError.UserNotLogged

    override suspend fun signIn(
        credentials: Credentials,
    ): Unit = withContext(Dispatchers.IO) {
        val userCredentialsEntity = credentialsMapper.mapToEntity(credentials = credentials)

        // Only invalid-credential and network failures are translated here; any other exception
        // from the remote sign-in reaches the caller unchanged.
        val isSigned = try {
            authRemoteDataSource.signIn(userCredentialsEntity)
        } catch (e: FirebaseAuthInvalidCredentialsException) {
            throw AuthError.InvalidCredentials
        } catch (e: FirebaseNetworkException) {
            throw KnownError.NoNetwork
        }

        when {
            // Credentials are stored only when the remote call returns true; a false result stores
            // nothing and is reported as Unexpected.
            isSigned -> authLocalDataSource.storeCredentials(userCredentialsEntity)
            else -> {
                throw KnownError.Unexpected
            }
        }
    }

    override suspend fun signUp(
        credentials: Credentials,
    ): Unit = withContext(Dispatchers.IO) {
        // 1. Map receipt request to entity request -----------------------------------------------
        val userCredentialsEntity = credentialsMapper.mapToEntity(credentials = credentials)

        // 3. Try to singUp user in Firebase ------------------------------------------------------
        val isSigned = try {
            // A collision means the account already exists; other remote exceptions besides
            // network failures propagate untranslated.
            authRemoteDataSource.signUp(userCredentialsEntity)
        } catch (e: FirebaseAuthUserCollisionException) {
            throw AuthError.UserAlreadyExists
        } catch (e: FirebaseNetworkException) {
            throw KnownError.NoNetwork
        }

        // 4. Store user credentials --------------------------------------------------------------
        when {
            isSigned -> authLocalDataSource.storeCredentials(userCredentialsEntity)
            else -> throw KnownError.Unexpected
        }
    }

    override suspend fun findCredentials(): Credentials = withContext(Dispatchers.IO) {
        // Throws UserNotLogged when nothing is stored, without calling the mapper.
        authLocalDataSource.readCredentials()?.let { credentialsMapper.mapToDomain(entity = it) }
            ?: throw AuthError.UserNotLogged
    }

    override suspend fun isPasswordValid(
        password: String,
    ): Boolean = withContext(Dispatchers.IO) {
        // Compares against the locally stored password; when nothing is stored, the null never
        // equals the given string, so the result is false for any input.
        authLocalDataSource.readCredentials()?.password == password
    }

    override suspend fun updatePassword(
        password: String,
    ): Unit = withContext(Dispatchers.IO) {
        // 1. Try to update user password in Firebase server ----------------------------------
        try {
            authRemoteDataSource.updatePassword(password = password)
        }

        // 2. Password update has failed, it's needed re-authentication previously to be able to change password again
        catch (e: FirebaseAuthRecentLoginRequiredException) {
            // Re-authentication needs the stored email and password; without them the update
            // cannot be retried, so it fails as Unexpected.
            val userCredentials = when (val entity = authLocalDataSource.readCredentials()) {
                null -> throw KnownError.Unexpected
                else -> entity
            }

            // Failures from reauthenticate or the retried update are not caught here and reach the
            // caller, so the locally stored password is then left unchanged. When nothing is
            // stored locally afterwards, the final step stores nothing either.
            authRemoteDataSource.reauthenticate(
                email = userCredentials.email,
                password = userCredentials.password,
            )

            // After re-authentication, next call to update the password should be successful
            authRemoteDataSource.updatePassword(password = password)
        }

        // 3. Re-store credentials with new password saved in local source
        authLocalDataSource.readCredentials()?.let { userCredentials ->
            authLocalDataSource.storeCredentials(
                userCredentials.copy(password = password)
            )
        }
    }

    /**
     * Local credentials are cleared before the remote logout, so even if logout throws, the device
     * no longer holds stored credentials.
     */
    override suspend fun cleanAndLogout() {
        withContext(Dispatchers.IO) {
            // 1. Clean locally stored credentials --------------------------------------------------
            authLocalDataSource.cleanCredentials()

            // 2. Log out user from the remote source -----------------------------------------------
            authRemoteDataSource.logout()
        }
    }
}
