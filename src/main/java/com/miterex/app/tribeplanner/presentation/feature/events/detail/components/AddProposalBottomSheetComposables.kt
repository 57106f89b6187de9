/*
 * Holds two fixed label contents for a bottom sheet, each run inside a RowScope and showing one
 * string resource in the theme's small title style, so both labels look alike.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

internal object AddProposalBottomSheetComposables {
    /**
     * Shows the cancel string; the RowScope receiver lets it go into a row-scoped slot even though
     * it places only one Text.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.cancel),
            style = TribePlannerTheme.typography.main.titleSmall,
        )
    }
    /**
     * Uses the same style as lambda1, so the two labels match in size.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.event_add_proposal_button),
            style = TribePlannerTheme.typography.main.titleSmall,
        )
    }
}
