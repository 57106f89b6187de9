/*
 * Provides the icon for a context menu trigger: the rounded vertical three-dot symbol, tinted with
 * the theme's onSurface color.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

internal object EventDetailScreenContextMenuComposables {
    /**
     * Takes no receiver, so it fits any plain composable slot; the menu string serves as its
     * content description for screen readers.
     */
    val contextMenuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = stringResource(R.string.menu),
            tint = TribePlannerTheme.colorScheme.onSurface,
        )
    }
}
