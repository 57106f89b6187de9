/*
 * Holds three composable lambdas, each drawing a Material rounded icon tinted with the theme's
 * onSurface color. Because they are top-level values, each lambda is created once, so callers can
 * pass the same instance into icon slots without building a new one on every recomposition.
 */
package com.miterex.app.tribeplanner.presentation.common.components.image

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The back arrow uses the auto-mirrored variant, so it flips in right-to-left layouts, and its
 * description comes from a string resource that follows the device locale.
 */
internal val galleryBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = TribePlannerTheme.colorScheme.onSurface
    )
}

/**
 * The content description is a literal string, not a resource, so it reads the same in every
 * locale.
 */
internal val previousPageIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.ChevronLeft,
        contentDescription = "Backward",
        tint = TribePlannerTheme.colorScheme.onSurface
    )
}

/**
 * This uses a plain, non-mirrored chevron, so it keeps pointing right even in right-to-left
 * layouts.
 */
internal val nextPageIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.ChevronRight,
        contentDescription = "Forward",
        tint = TribePlannerTheme.colorScheme.onSurface
    )
}
