// Stand-in for Firebase Authentication (firebase-auth, not served here): an e-mail and password
// given to reauthenticate, made by EmailAuthProvider.
package com.google.firebase.auth

class AuthCredential internal constructor(
    internal val email: String,
    internal val password: String,
)
