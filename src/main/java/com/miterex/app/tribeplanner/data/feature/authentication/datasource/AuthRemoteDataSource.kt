/*
 * Suspending wrapper over the FirebaseAuth singleton for email-and-password accounts: sign-in and
 * sign-up report whether a user came back, and password updates and reauthentication act on the
 * user who is signed in.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.datasource

import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.miterex.app.tribeplanner.data.feature.authentication.entity.UserCredentialsEntity
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class AuthRemoteDataSource @Inject constructor() {

    /**
     * Resolved on first use, so creating this class through injection does not touch FirebaseAuth.
     */
    private val firebaseAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    fun getUserId() : String? {
        return firebaseAuth.currentUser?.uid
    }

    suspend fun signIn(credentials: UserCredentialsEntity) : Boolean {
        return firebaseAuth
            .signInWithEmailAndPassword(credentials.email, credentials.password)
            .await().user != null
    }

    suspend fun signUp(credentials: UserCredentialsEntity) : Boolean {
        return firebaseAuth
            .createUserWithEmailAndPassword(credentials.email, credentials.password)
            .await().user != null
    }

    suspend fun updatePassword(password: String) {
        // With no signed-in user the safe calls skip the request and the function returns without
        // error, while a failed task throws from await.
        firebaseAuth.currentUser?.updatePassword(password)?.await()
    }

    suspend fun reauthenticate(email: String, password: String) {
        firebaseAuth.currentUser?.reauthenticate(EmailAuthProvider.getCredential(email, password))?.await()
    }

    fun logout() {
        firebaseAuth.signOut()
    }
}
