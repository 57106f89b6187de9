/*
 * Reads and writes user profiles in Firebase Realtime Database and uploads profile images to
 * Firebase Storage. Profiles live under /profile/<uid>, and /uidByPhone/<phone> maps a phone
 * number to a profile id. Each suspend method awaits its Firebase task, so failures reach the
 * caller as exceptions.
 */
package com.miterex.app.tribeplanner.data.feature.profile.datasource

import android.content.Context
import android.net.Uri
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.miterex.app.tribeplanner.data.common.firebase.readAsync
import com.miterex.app.tribeplanner.data.feature.profile.entity.ProfileEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

private const val ProfileReference = "/profile"
private const val UidByPhoneReference = "/uidByPhone"

class ProfileRemoteDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * The Firebase instances are obtained on first use, not at injection.
     */
    private val database by lazy { FirebaseDatabase.getInstance() }
    private val storage by lazy { FirebaseStorage.getInstance() }

    suspend fun insertOrUpdateProfile(uid: String, profile: ProfileEntity) {
        database.getReference(ProfileReference)
            .child(uid)
            .setValue(profile)
            .await()
    }

    /**
     * This writes profile.id rather than a separate uid, so the phone lookup resolves to whatever
     * id the passed profile carries.
     */
    suspend fun insertPhoneUidRelation(phone: String, profile: ProfileEntity) {
        database.getReference(UidByPhoneReference)
            .child(phone)
            .setValue(profile.id)
            .await()
    }

    suspend fun fetchProfile(uid: String): ProfileEntity? {
        val dbRef = database.getReference(ProfileReference).child(uid)
        // getValue yields null when the node holds no data.
        return dbRef.readAsync { it.getValue(ProfileEntity::class.java) }
    }

    suspend fun insertOrUpdateProfileImage(uid: String, uri: Uri): String? {
        // If the content resolver cannot open the uri, nothing is uploaded and the method returns
        // null.
        context.contentResolver.openInputStream(uri)?.use { input ->
            val imagePath = "$uid/profile"
            storage.getReference(imagePath).putStream(input).await()
            // Returning inside use closes the input stream before the download URL is handed back.
            return storage.getReference(imagePath).downloadUrl.await().toString()
        }

        return null
    }
}
