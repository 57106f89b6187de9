// Stand-in for Firebase Authentication (firebase-auth, not served here): e-mail and password
// accounts kept in memory for the life of the process, with the signed-in user. Each call
// finishes before its task is returned; refused calls give a failed task with the exception
// Firebase would give.
package com.google.firebase.auth

import android.os.SystemClock
import android.util.Patterns
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    private class Account(val uid: String, val email: String, var password: String)

    /** Accounts by lower-case e-mail (Firebase compares e-mails ignoring case). */
    private val accounts = HashMap<String, Account>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /**
     * An unknown e-mail is refused like a wrong password (what Firebase does with e-mail
     * enumeration protection on, its default).
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        authTask(email, password) {
            val account = accounts[email.lowercase()]?.takeIf { it.password == password }
                ?: throw FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is incorrect, malformed or has expired.",
                )
            signIn(account)
        }

    /** On success the new user is also signed in. */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        authTask(email, password) {
            if (email.lowercase() in accounts) {
                throw FirebaseAuthUserCollisionException(
                    "ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account.",
                )
            }
            checkPasswordStrength(password)
            val account = Account(newUid(), email, password)
            accounts[email.lowercase()] = account
            signIn(account)
        }

    /**
     * Only clears currentUser. The real signOut also notifies auth state listeners, which this
     * stub does not have.
     */
    fun signOut() {
        currentUser = null
    }

    internal fun updatePassword(user: FirebaseUser, password: String): Task<Void> = task {
        require(password.isNotEmpty()) { "Given String is empty or null" }
        val account = accountOf(user)
        if (SystemClock.elapsedRealtime() - user.lastSignInAt > RECENT_LOGIN_MILLIS) {
            throw FirebaseAuthRecentLoginRequiredException(
                "ERROR_REQUIRES_RECENT_LOGIN",
                "This operation is sensitive and requires recent authentication. Log in again " +
                    "before retrying this request.",
            )
        }
        checkPasswordStrength(password)
        account.password = password
        null
    }

    internal fun reauthenticate(user: FirebaseUser, credential: AuthCredential): Task<Void> = task {
        val account = accountOf(user)
        if (!credential.email.equals(account.email, ignoreCase = true)) {
            throw FirebaseAuthException(
                "ERROR_USER_MISMATCH",
                "The supplied credentials do not correspond to the previously signed in user.",
            )
        }
        if (credential.password != account.password) {
            throw FirebaseAuthInvalidCredentialsException(
                "ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is incorrect, malformed or has expired.",
            )
        }
        user.lastSignInAt = SystemClock.elapsedRealtime()
        null
    }

    private fun signIn(account: Account): AuthResult {
        val user = FirebaseUser(this, account.uid, account.email, SystemClock.elapsedRealtime())
        currentUser = user
        return AuthResult(user)
    }

    private fun accountOf(user: FirebaseUser): Account =
        accounts.values.firstOrNull { it.uid == user.uid }
            ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record for this user.")

    private fun checkPasswordStrength(password: String) {
        if (password.length < MIN_PASSWORD_LENGTH) {
            throw FirebaseAuthInvalidCredentialsException(
                "ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]",
            )
        }
    }

    /** Checks the e-mail and password as Firebase does before running the call. */
    private fun authTask(email: String, password: String, block: () -> AuthResult): Task<AuthResult> {
        require(email.isNotEmpty() && password.isNotEmpty()) { "Given String is empty or null" }
        return task {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                throw FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_EMAIL",
                    "The email address is badly formatted.",
                )
            }
            block()
        }
    }

    private fun <T> task(block: () -> T?): Task<T> = synchronized(this) {
        try {
            Tasks.forResult(block())
        } catch (e: FirebaseAuthException) {
            Tasks.forException(e)
        }
    }

    /**
     * The real service assigns uids on its server; here they are drawn at random on the device.
     */
    private fun newUid(): String = (1..28).map { UID_CHARS.random() }.joinToString("")

    companion object {
        private const val MIN_PASSWORD_LENGTH = 6
        private const val RECENT_LOGIN_MILLIS = 5 * 60 * 1000L
        private const val UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        private val shared by lazy { FirebaseAuth() }

        // Needs no FirebaseApp. The real getInstance throws IllegalStateException when the default
        // app has not been initialised.
        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
