// Stand-in for Firebase Cloud Storage (firebase-storage, not served here): the result of listAll.
package com.google.firebase.storage

class ListResult internal constructor(
    val prefixes: List<StorageReference>,
    val items: List<StorageReference>,
)
