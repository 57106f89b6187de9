/*
 * Renders the localized label for a create-group button, styled with the main typography's small
 * title.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Declared on RowScope, so it can only be called inside row content, such as a Material button's
 * content lambda.
 */
@Composable
internal fun RowScope.CreateGroupButtonLabel() {
    Text(
        text = stringResource(R.string.create_group_button),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}
