/*
 * Supplies the trigger content for the expense detail screen's context menu: a rounded
 * vertical-dots icon tinted with the theme's onSurface colour, whose content description is the
 * localized menu string so screen readers can announce it.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

internal val ExpenseDetailScreenContextMenuContentMenu: @Composable () -> Unit = @Composable {
    Icon(
        Icons.Rounded.MoreVert,
        stringResource(R.string.menu),
        tint = TribePlannerTheme.colorScheme.onSurface
    )
}
