// Stand-in for Firebase Cloud Storage (firebase-storage, not served here): the error a storage task
// fails with.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException : FirebaseException {

    val errorCode: Int

    internal constructor(errorCode: Int, message: String) : super(message) {
        this.errorCode = errorCode
    }

    internal constructor(errorCode: Int, message: String, cause: Throwable) : super(message, cause) {
        this.errorCode = errorCode
    }

    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
