// Stand-in for Firebase Authentication (firebase-auth, not served here): the result of a sign-in or
// sign-up.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
