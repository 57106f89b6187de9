package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A callback that sets the full gallery index and adds the images to the full gallery.
 */
private class ExpensesFormCreationGalleryCallback(
    private val fullGallery: SnapshotStateList<Uri>,
    private val fullGalleryIndex: MutableIntState
) : (Int, List<Uri>) -> Unit {

    override fun invoke(i: Int, images: List<Uri>) {
        // The index is stored first. The images are then appended after any entries the list
        // already holds, since nothing here clears it.
        fullGalleryIndex.intValue = i
        fullGallery.addAll(images)
    }
}
