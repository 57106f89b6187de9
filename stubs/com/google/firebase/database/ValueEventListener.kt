// Stand-in for Firebase Realtime Database (firebase-database, not served here): the callback of a
// read.
package com.google.firebase.database

interface ValueEventListener {

    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
