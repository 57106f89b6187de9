/*
 * Checks the sign-up, sign-in and logout rules through the same use cases the app calls. JUnit
 * builds a new test instance per method, so each test gets a fresh DataLayer, whose construction
 * wipes the database and signs out; use cases return Result, and getOrThrow turns an unexpected
 * failure into a test error.
 */
package com.miterex.app.tribeplanner.data

import android.app.Application
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.data.common.firebase.readAsync
import com.miterex.app.tribeplanner.domain.feature.authentication.error.AuthError
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.GetStoredCredentialsUseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.LogoutUseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignInUseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.FetchProfileUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthAndProfileRulesTest {
    private val data = DataLayer(RuntimeEnvironment.getApplication())

    @Test
    fun signUpStoresCredentialsProfileAndPhoneEntry() = runBlocking {
        val credentials = Credentials("ana.signup@example.com", "Secret123!")
        SignUpUseCase(data.auth)(credentials).getOrThrow()
        StoreProfileUseCase(data.auth, data.profile)(
            NewProfileRequest("ana", credentials.email, "600111222")
        ).getOrThrow()

        // The signed-in user's id after sign-up is the key that the profile and the phone index
        // must both use.
        val uid = data.auth.findUserIdOrThrow()
        val profile = FetchProfileUseCase(data.auth, data.profile)().getOrThrow()
        assertEquals(uid, profile.id)
        assertEquals("ana", profile.username)
        assertEquals("600111222", profile.phone)
        // The phone number is also written under /uidByPhone as a lookup from phone to user id;
        // readAsync reads the node's raw value, which must equal the uid.
        val phoneOwner = FirebaseDatabase.getInstance().getReference("/uidByPhone/600111222").readAsync { it.value }
        assertEquals(uid, phoneOwner)
        // Sign-up keeps the email and password locally, so they come back unchanged.
        assertEquals(credentials, GetStoredCredentialsUseCase(data.auth)().getOrThrow())
    }

    @Test
    fun signInErrorsAndLogout() = runBlocking {
        val credentials = Credentials("bea.signin@example.com", "Secret123!")
        SignUpUseCase(data.auth)(credentials).getOrThrow()
        // A second sign-up with the same email fails with UserAlreadyExists as the Result
        // exception instead of throwing.
        assertEquals(AuthError.UserAlreadyExists, SignUpUseCase(data.auth)(credentials).exceptionOrNull())
        LogoutUseCase(data.auth)().getOrThrow()
        // Logout clears the stored credentials, so reading them now fails.
        assertTrue(GetStoredCredentialsUseCase(data.auth)().isFailure)

        val wrongPassword = SignInUseCase(data.auth)(credentials.copy(password = "Wrong123!"))
        assertEquals(AuthError.InvalidCredentials, wrongPassword.exceptionOrNull())
        // A sign-in rejected for a wrong password leaves nothing stored.
        assertTrue(GetStoredCredentialsUseCase(data.auth)().isFailure)

        SignInUseCase(data.auth)(credentials).getOrThrow()
        assertEquals(credentials, GetStoredCredentialsUseCase(data.auth)().getOrThrow())
    }
}
