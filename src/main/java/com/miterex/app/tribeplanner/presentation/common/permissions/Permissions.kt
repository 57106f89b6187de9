/*
 * Names the runtime permissions the app checks, currently only reading contacts.
 */
package com.miterex.app.tribeplanner.presentation.common.permissions

import android.Manifest

object Permissions {
    val contacts get() = Manifest.permission.READ_CONTACTS
}
