/*
 * Turns the callback-based Realtime Database single read into a suspending call: a mapping block
 * runs on the snapshot, and the coroutine resumes with its result or with the database error.
 */
package com.miterex.app.tribeplanner.data.common.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> DatabaseReference.readAsync(block: (DataSnapshot) -> T): T {
    return suspendCoroutine { continuation ->
        addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                continuation.resumeWithException(error.toException())
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // runCatching passes an exception thrown by block to the caller as a failure
                // instead of letting it escape inside the listener.
                continuation.resumeWith(runCatching { block(snapshot) })
            }
        })

    }

}
