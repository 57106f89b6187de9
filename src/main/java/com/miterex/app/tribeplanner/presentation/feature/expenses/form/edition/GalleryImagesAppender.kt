/*
 * Builds a callback that extends a gallery list and records a position in it.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The index is stored as given and the images are appended; nothing clears the list, so repeated
 * calls accumulate.
 */
@Composable
private fun GalleryImagesAppender(
  fullGallery: SnapshotStateList<Uri>,
  fullGalleryIndex: MutableIntState,
): (Int, List<Uri>) -> Unit = { index, images -> fullGalleryIndex.intValue = index
  fullGallery.addAll(images)
}
