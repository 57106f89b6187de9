/*
 * Holds one shared composable lambda for the pending-actions label in group list items, so every
 * caller reuses the same instance. The label takes its text from string resources, uses the
 * theme's small body style and cuts long text to one ellipsized line.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * As an object, the lambda is created once and is not rebuilt when callers recompose.
 */
internal object ComposableSingletons_GroupItemKt {

    // Single-line label shown when a group has expenses with pending actions
    val pendingActionsLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.group_expenses_pending_actions),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TribePlannerTheme.typography.main.bodySmall
        )
    }
}
