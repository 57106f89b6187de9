/*
 * Draws the rounded back-arrow icon, with a localized description taken from string resources so
 * screen readers can announce it.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R

@Composable
internal fun BackIcon() {
    // The auto-mirrored variant flips in right-to-left layouts, so the arrow keeps pointing toward
    // the leading edge.
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = stringResource(id = R.string.back)
    )
}
