/*
 * Shows the shared EmptyState with the unexpected-error title and description, passing the
 * caller's modifier through unchanged.
 */
package com.miterex.app.tribeplanner.presentation.common.components.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.emptystate.EmptyState

/**
 * Shown in place of content that could not be loaded.
 */
@Composable
fun NotFoundError(modifier: Modifier = Modifier) {
    // Both strings are resolved from resources, so they follow the current locale.
    EmptyState(
        title = stringResource(R.string.unexpected_error),
        description = stringResource(R.string.unexpected_error_description),
        modifier = modifier,
    )
}
