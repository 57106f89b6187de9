/*
 * Renders the new-event screen title from a string resource in themed text.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
private fun CreateEventTitle() {
    // Styling uses the secondary typography's small headline from the theme, keeping this heading
    // consistent with other themed headings.
    Text(
        text = stringResource(id = R.string.create_new_event_title),
        style = TribePlannerTheme.typography.secondary.headlineSmall
    )
}
