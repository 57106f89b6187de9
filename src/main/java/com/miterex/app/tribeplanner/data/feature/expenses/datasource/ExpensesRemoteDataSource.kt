/*
 * Stores expense records in the realtime database under /expenses, keyed by expense id, and their
 * files in cloud storage under a folder named after that id. Image uploads return the file's
 * download URL. Deleting an expense removes its record first and then every stored file in its
 * folder. Both clients are created lazily on first use.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.datasource

import android.content.Context
import android.net.Uri
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.miterex.app.tribeplanner.data.common.firebase.listAllRecursively
import com.miterex.app.tribeplanner.data.common.firebase.readAsync
import com.miterex.app.tribeplanner.data.feature.expenses.entity.ExpenseEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

private const val ExpensesReference = "/expenses"

class ExpensesRemoteDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val database by lazy { FirebaseDatabase.getInstance() }
    internal val storage by lazy { FirebaseStorage.getInstance() }

    /**
     * setValue replaces whatever is stored at that child, so saving an existing id overwrites the
     * whole record.
     */
    suspend fun insertOrUpdateExpense(entity: ExpenseEntity) {
        database.getReference(ExpensesReference)
            .child(entity.id.orEmpty())
            .setValue(entity)
            .await()
    }

    suspend fun insertOrUpdateExpenseImage(id: String, uri: Uri): String? {
        // If the stream cannot be opened, nothing is uploaded and the method returns null. The use
        // block closes the stream once the upload is done.
        context.contentResolver.openInputStream(uri)?.use { stream ->
            "$id/image".let { path ->
                storage.getReference(path)
                    .putStream(stream)
                    .await()
                // The download URL is requested only after the upload has completed, so the object
                // already exists.
                return storage.getReference(path)
                    .downloadUrl
                    .await()
                    .toString()
            }
        }
        return null
    }

    suspend fun insertOrUpdateExpenseAttachmentImage(id: String, uri: Uri): String? {
        // Each attachment gets a random path, so several attachments can sit side by side. The
        // main image always uses the fixed path "id/image", so a new upload replaces the old one.
        context.contentResolver.openInputStream(uri)?.use { stream ->
            "$id/attachments/${UUID.randomUUID()}".let { path ->
                storage.getReference(path)
                    .putStream(stream)
                    .await()
                return storage.getReference(path)
                    .downloadUrl
                    .await()
                    .toString()
            }
        }
        return null
    }

    /**
     * The URL must point into this storage bucket, such as one returned by the upload methods
     * above.
     */
    suspend fun deleteExpenseAttachmentImage(url: String) {
        storage.getReferenceFromUrl(url)
            .delete()
            .await()
    }

    suspend fun deleteExpense(id: String) {
        database.getReference(ExpensesReference)
            .child(id)
            .removeValue()
            .await()

        // coroutineScope waits for the launched child, so this method returns only after every
        // file is deleted. A failed delete is rethrown to the caller.
        coroutineScope {
            launch {
                storage.getReference(id).listAllRecursively().forEach { reference ->
                    reference.delete().await()
                }
            }
        }
    }

    suspend fun fetchExpense(id: String): ExpenseEntity? {
        val reference = database.getReference(ExpensesReference).child(id)
        // getValue gives null when the snapshot holds no data at that id.
        return reference.readAsync { snapshot -> snapshot.getValue(ExpenseEntity::class.java) }
    }
}
