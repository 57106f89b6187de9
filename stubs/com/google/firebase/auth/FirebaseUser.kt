// Stand-in for Firebase Authentication (firebase-auth, not served here): a signed-in account.
// Changing the password needs a sign-in (or reauthentication) in the last five minutes, as in
// Firebase.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val email: String?,
    internal var lastSignInAt: Long,
) {

    fun updatePassword(password: String): Task<Void> = auth.updatePassword(this, password)

    fun reauthenticate(credential: AuthCredential): Task<Void> = auth.reauthenticate(this, credential)
}
