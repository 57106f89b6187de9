// Stand-in for Firebase Authentication (firebase-auth, not served here): the errors an auth task
// fails with, each with Firebase's error code (e.g. "ERROR_EMAIL_ALREADY_IN_USE").
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

/** A malformed e-mail, a wrong password or unknown e-mail, or a weak password. */
class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

/** The e-mail already belongs to an account. */
class FirebaseAuthUserCollisionException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

/** The user has to sign in again before changing the password. */
class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)
