// Stand-in for Firebase Authentication (firebase-auth, not served here): makes e-mail and password
// credentials.
package com.google.firebase.auth

object EmailAuthProvider {

    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = AuthCredential(email, password)
}
