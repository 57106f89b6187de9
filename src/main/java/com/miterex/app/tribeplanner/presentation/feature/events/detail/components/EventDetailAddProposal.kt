/*
 * Renders a full-width text button labelled from a string resource in the primary colour. A tap
 * invokes the caller's onEventAddProposal callback with no arguments, so the caller decides what
 * adding a proposal does.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R

@Composable
fun EventDetailAddProposal(
    onEventAddProposal: () -> Unit
) {
    // fillMaxWidth lets the button span its parent, so the tap target is as wide as the container.
    TextButton(
        onClick = { onEventAddProposal() },
        content = {
            Text(
                text = stringResource(id = R.string.event_add_proposal_button),
                color = MaterialTheme.colorScheme.primary
            )
        },
        modifier = Modifier.fillMaxWidth()
    )
}
