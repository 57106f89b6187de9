/*
 * Draws a rounded back arrow whose auto-mirrored vector flips in right-to-left layouts, with a
 * localized description.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun GroupFormCreationBackIcon() {
    // The description comes from string resources so screen readers announce the icon; a null
    // description would make it decorative.
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = stringResource(R.string.back),
    )
}
