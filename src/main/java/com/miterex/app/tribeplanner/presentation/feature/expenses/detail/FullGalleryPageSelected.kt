/*
 * Page-selection callback that writes the chosen page index into shared Compose state, then fills
 * the gallery list with the expense detail's attachment URIs.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class FullGalleryPageSelected(
    private val fullGallery: SnapshotStateList<Uri>,
    private val uiState: ExpenseDetailUiState.Idle,
    private val fullGalleryIndexDelegate: MutableIntState,
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        fullGalleryIndexDelegate.intValue = page
        // Appends without clearing first, so each invocation adds the whole attachment list again.
        fullGallery.addAll(uiState.detail.attachmentsUri)
    }
}
