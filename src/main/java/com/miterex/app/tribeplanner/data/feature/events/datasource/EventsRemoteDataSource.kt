/*
 * Writes, reads and deletes event records under the "/events" node of Firebase Realtime Database,
 * keyed by event ID, and keeps each event's files in Firebase Storage under paths that start with
 * that ID. The database and storage instances are created lazily on first use. Deleting removes
 * the record first, then each stored file for the event.
 */
package com.miterex.app.tribeplanner.data.feature.events.datasource

import android.content.Context
import android.net.Uri
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.miterex.app.tribeplanner.data.common.firebase.listAllRecursively
import com.miterex.app.tribeplanner.data.common.firebase.readAsync
import com.miterex.app.tribeplanner.data.feature.events.entity.EventEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

private const val EventReference = "/events"

class EventsRemoteDataSource @Inject constructor(@ApplicationContext private val context: Context) {

    private val database: FirebaseDatabase by lazy { FirebaseDatabase.getInstance() }
    private val storage: FirebaseStorage by lazy { FirebaseStorage.getInstance() }

    suspend fun insertOrUpdateEvent(entity: EventEntity) {
        database
            .getReference(EventReference)
            .child(entity.id ?: "").setValue(entity)
            .await()
    }

    /**
     * Uploads the content behind the URI to "<id>/image", replacing any earlier image, then
     * returns its download URL. Returns null when the content resolver cannot open the URI, and
     * use closes the stream after both steps.
     */
    suspend fun insertOrUpdateEventImage(id: String, uri: Uri): String? {
        return context.contentResolver.openInputStream(uri)?.use { inputStream ->
            storage.getReference("$id/image")
                .putStream(inputStream)
                .await()
            // The URL is requested only after the upload has finished, so it refers to the new
            // file.
            storage.getReference("$id/image")
                .downloadUrl
                .await()
                .toString()
        }
    }

    suspend fun fetchEvent(id: String): EventEntity? {
        return database
            .getReference(EventReference)
            .child(id)
            .readAsync { it.getValue(EventEntity::class.java) }
    }

    suspend fun deleteEvent(id: String) {
        database
            .getReference(EventReference)
            .child(id)
            .removeValue()
            .await()

        // Deletes the event's stored files in a child coroutine; coroutineScope waits for it to finish
        coroutineScope {
            launch {
                // Files are deleted one at a time, and a failed delete throws and stops the
                // remaining deletions.
                storage.getReference(id)
                    .listAllRecursively()
                    .forEach { it.delete().await() }
            }
        }
    }
}
