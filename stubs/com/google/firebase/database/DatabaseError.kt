// Stand-in for Firebase Realtime Database (firebase-database, not served here): why a read was
// cancelled.
package com.google.firebase.database

class DatabaseError(
    val code: Int,
    val message: String,
    val details: String = "",
) {

    fun toException(): DatabaseException = DatabaseException("Firebase Database error: $message")

    override fun toString(): String = "DatabaseError: $message"
}
