// Stand-in for Firebase Realtime Database (firebase-database, not served here): the error thrown
// for a bad path or value, or raised from a DatabaseError.
package com.google.firebase.database

class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
