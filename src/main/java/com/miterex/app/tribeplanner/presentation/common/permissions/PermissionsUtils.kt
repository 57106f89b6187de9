/*
 * Reports whether the app currently holds a runtime permission, from any Context or inside a
 * composition.
 */
package com.miterex.app.tribeplanner.presentation.common.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

fun Context.isPermissionGranted(permission: String): Boolean {
    return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

@Composable
fun isPermissionGranted(permission: String): Boolean {
    // The result is not remembered or observed, so a grant changes it only on the next
    // recomposition.
    return LocalContext.current.isPermissionGranted(permission)
}
