/*
 * Supplies row content for an add-proposal control: a label, a 16 dp gap and an outlined add icon,
 * placed in that order by the row that runs it.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * As an object, it holds a single instance, so the lambda below is created once and the same value
 * is reused on every composition.
 */
internal object EventDetailAddProposalComposables {
    /**
     * The icon's content description repeats the label string, so screen readers hear the same
     * words as the visible text; only the icon gets an explicit tint, the primary color.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.event_add_proposal_button),
            style = TribePlannerTheme.typography.main.titleMedium,
        )

        Spacer(Modifier.width(16.dp))

        Icon(
            imageVector = Icons.Rounded.AddCircleOutline,
            contentDescription = stringResource(R.string.event_add_proposal_button),
            tint = TribePlannerTheme.colorScheme.primary,
        )
    }
}
