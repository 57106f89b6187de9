// Stand-in for Firebase Cloud Storage (firebase-storage, not served here): an object path, its bytes
// kept in the file of the same path under the storage folder (see FirebaseStorage).
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException
import java.io.InputStream

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    private val path: List<String>,
) {

    private val file: File get() = File(storage.rootFolder, path.joinToString(File.separator))

    /** Stores all the bytes of the stream (then closed), replacing any earlier object. */
    fun putStream(stream: InputStream): UploadTask = run {
        val target = file
        val bytes = stream.use { input ->
            target.parentFile?.mkdirs()
            target.outputStream().use { output -> input.copyTo(output) }
        }
        UploadTaskSnapshot(bytes)
    }

    /** A file: Uri of the stored bytes; fails with ERROR_OBJECT_NOT_FOUND when nothing is stored. */
    val downloadUrl: Task<Uri>
        get() = run { Uri.fromFile(existingFile()) }

    /** Fails with ERROR_OBJECT_NOT_FOUND when nothing is stored here. */
    fun delete(): Task<Void> = run {
        val target = existingFile()
        if (!target.delete()) throw IOException("Could not delete $target")
        // Folders exist only through their objects: remove the ones left empty.
        var folder = target.parentFile
        while (folder != null && folder != storage.rootFolder && folder.list()?.isEmpty() == true) {
            folder.delete()
            folder = folder.parentFile
        }
        null
    }

    /** The folders (prefixes) and objects (items) directly under this path, by name. */
    fun listAll(): Task<ListResult> = run {
        val entries = file.listFiles()?.sortedBy { it.name }.orEmpty()
        ListResult(
            prefixes = entries.filter { it.isDirectory }.map { StorageReference(storage, path + it.name) },
            items = entries.filter { it.isFile }.map { StorageReference(storage, path + it.name) },
        )
    }

    private fun existingFile(): File = file.takeIf { it.isFile }
        ?: throw StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: $this")

    /** A task completed with the block's result, or failed with a StorageException. */
    private fun <T> run(block: () -> T?): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: StorageException) {
        Tasks.forException(e)
    } catch (e: IOException) {
        Tasks.forException(StorageException(StorageException.ERROR_UNKNOWN, e.message ?: "I/O error", e))
    }

    override fun toString(): String = "gs://$BUCKET/" + path.joinToString("/")

    private companion object {
        const val BUCKET = "tribeplanner.local"
    }
}
