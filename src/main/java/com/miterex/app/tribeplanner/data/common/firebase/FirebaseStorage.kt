package com.miterex.app.tribeplanner.data.common.firebase

import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.tasks.await

/**
 * List all the references:
 * - Folder references (mapped to a list of nested references)
 * - Files references
 */
suspend fun StorageReference.listAllRecursively() : List<StorageReference> {
    return buildList {
        val listResult = listAll().await()
        // Each folder prefix is expanded first, so nested files come before this folder's own
        // items.
        for (folderRef in listResult.prefixes) {
            addAll(folderRef.listAllRecursively())
        }
        addAll(listResult.items)
    }
}
