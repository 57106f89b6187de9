// Stand-in for Firebase Cloud Storage (firebase-storage, not served here): an upload finishes before
// putStream returns, so its task is a plain completed Task of what the upload reports.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task

typealias UploadTask = Task<UploadTaskSnapshot>

class UploadTaskSnapshot internal constructor(val bytesTransferred: Long)
