// Stand-in for Firebase Cloud Storage (firebase-storage, not served here): files kept in a folder of
// this machine, by default <java.io.tmpdir>/tribeplanner-storage, or the folder named by the system
// property "tribeplanner.storage.dir". Each operation finishes before its task is returned.
package com.google.firebase.storage

import java.io.File
import java.net.URI

class FirebaseStorage private constructor() {

    /** The folder holding the stored files; read on each use, so the property can be set late. */
    internal val rootFolder: File
        get() = File(
            System.getProperty(ROOT_FOLDER_PROPERTY)
                ?: File(System.getProperty("java.io.tmpdir"), "tribeplanner-storage").path
        ).absoluteFile

    fun getReference(location: String): StorageReference = StorageReference(this, parsePath(location))

    /**
     * Accepts a download URL given by this stand-in (a file: URL inside the storage folder) or a
     * gs://bucket/path URL.
     */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val uri = try {
            URI(fullUrl)
        } catch (e: Exception) {
            throw IllegalArgumentException("Firebase Storage URLs must be file: or gs: URLs: $fullUrl", e)
        }
        val path = when (uri.scheme) {
            "gs" -> uri.path.orEmpty()
            "file" -> File(uri).absoluteFile.toRelativeString(rootFolder)
                .takeUnless { it.startsWith("..") }
                ?.replace(File.separatorChar, '/')
                ?: throw IllegalArgumentException("The URL is not inside the storage folder: $fullUrl")
            else -> throw IllegalArgumentException("Firebase Storage URLs must be file: or gs: URLs: $fullUrl")
        }
        return StorageReference(this, parsePath(path))
    }

    private fun parsePath(path: String): List<String> =
        path.split('/').filter { it.isNotEmpty() }.onEach {
            require(it != "." && it != "..") { "Invalid storage path: $path" }
        }

    companion object {
        const val ROOT_FOLDER_PROPERTY = "tribeplanner.storage.dir"

        private val shared by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = shared
    }
}
