/*
 * Stores group data in Firebase. The Realtime Database holds groups under /groups by id and a
 * phone-to-uid map under /uidByPhone, and Storage keeps each group's image at "<id>/image". Both
 * clients are created lazily on first use. Each write awaits its Firebase task, so a failure
 * surfaces as an exception to the caller.
 */
package com.miterex.app.tribeplanner.data.feature.groups.datasource

import android.content.Context
import android.net.Uri
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.miterex.app.tribeplanner.data.common.firebase.readAsync
import com.miterex.app.tribeplanner.data.feature.groups.entity.GroupEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

private const val GroupReference = "/groups"
private const val UidByPhoneReference = "/uidByPhone"

class GroupsRemoteDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val database by lazy { FirebaseDatabase.getInstance() }
    private val storage by lazy { FirebaseStorage.getInstance() }

    /* Public functions */

    suspend fun getUidByPhoneMap() = buildMap {
        // Children with a null key or a non-String value are skipped.
        database.getReference(UidByPhoneReference).readAsync {
            it.children.forEach { snapshot ->
                snapshot.key?.let { key ->
                    (snapshot.value as? String)?.let { put(key, it) }
                }
            }
        }
    }

    suspend fun deleteGroup(id: String) {
        database.getReference(GroupReference).child(id).removeValue().await()
        // Only the database removal can throw. A failed image delete is swallowed, so the group
        // still counts as deleted.
        runCatching { storage.getReference("$id/image").delete().await() }
    }

    suspend fun fetchGroup(id: String): GroupEntity? {
        return database.getReference(GroupReference).child(id).readAsync {
            it.getValue(GroupEntity::class.java)
        }
    }

    suspend fun insertOrUpdateGroup(entity: GroupEntity) {
        database.getReference(GroupReference).child(entity.id.orEmpty()).setValue(entity).await()
    }

    /**
     * Returns null if no stream opens for the uri. Otherwise it uploads the image, then fetches
     * its download URL, and use closes the stream after both steps.
     */
    suspend fun insertOrUpdateGroupImage(id: String, uri: Uri): String? {
        return context.contentResolver.openInputStream(uri)?.use { inputStream ->
            storage.getReference("$id/image").putStream(inputStream).await()
            storage.getReference("$id/image").downloadUrl.await().toString()
        }
    }
}
