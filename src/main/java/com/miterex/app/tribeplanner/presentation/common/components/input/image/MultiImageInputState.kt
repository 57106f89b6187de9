/*
 * Keeps an ordered, observable list of image Uris seeded from initial strings. It adds new picks
 * while skipping Uris already in the list, removes single entries, and reports changes from the
 * start.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.image

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember

class MultiImageInputState(private val initial: List<String> = emptyList()) {
    val images = mutableStateListOf(*initial.map(Uri::parse).toTypedArray())

    fun addAll(selected: List<Uri>) {
        // Only Uris already in the list are filtered out, so the existing order is kept and new
        // ones are appended.
        images.addAll(selected.filter { uri -> uri !in images })
    }

    fun remove(uri: Uri) {
        images.remove(uri)
    }

    /**
     * The comparison is ordered, so the same Uris in a different order count as changed.
     */
    fun hasChanged() = images.toList() != initial.map(Uri::parse)
}

@Composable
fun rememberMultiImageInputState(
    list: List<String> = emptyList(),
) = remember { MultiImageInputState(list) }
