/*
 * Holds one image Uri as observable Compose state, parsed from an optional initial string, and
 * compares it with that initial value to support undo and delete.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.image

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ImageInputState(val initial: String? = null) {
    var input by mutableStateOf(initial?.let(Uri::parse))
        private set

    fun update(uri: Uri?) {
        // A null from a cancelled pick leaves the current image in place.
        if (uri != null) input = uri
    }

    fun isNotEmpty() = input != null

    fun isEmpty() = input == null

    fun hasChanged() = initial?.let(Uri::parse) != input

    // Restores the initial image after a change, otherwise removes the image
    fun clear() {
        input = if (hasChanged()) initial?.let(Uri::parse) else null
    }
}
