// Stand-in for Firebase Realtime Database (firebase-database, not served here): a location in the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>,
) {

    /** The last segment of the path; null for the root. */
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + Tree.parsePath(pathString))

    /** Replaces the node with the value; null (or an empty object or list) removes it. */
    fun setValue(value: Any?): Task<Void> {
        database.write(path, Tree.toNode(value))
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    /**
     * Answers at once on the calling thread (Firebase answers later on the main thread); the
     * stand-in has nothing that could cancel a read.
     */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        listener.onDataChange(DataSnapshot(key, database.read(path)))
    }

    override fun toString(): String = path.joinToString("/", prefix = "/")
}
