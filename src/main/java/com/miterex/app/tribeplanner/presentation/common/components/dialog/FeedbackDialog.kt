/*
 * Shows a Material 3 alert dialog that reports an outcome with a tinted icon, a title, a justified
 * description and one confirm button. The button and an outside tap or back press both call
 * onDismiss, so the caller has a single close path and must stop showing the dialog there.
 */
package com.miterex.app.tribeplanner.presentation.common.components.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The default buttonText is read from resources during composition, so it follows the current
 * locale.
 */
@Composable
fun FeedbackDialog(
    icon: ImageVector,
    title: String,
    description: String,
    buttonText: String = stringResource(R.string.accept),
    onDismiss: () -> Unit
) {
    // With no dismissButton supplied, the dialog offers exactly one action.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onDismiss) {
                // The label reuses the description's titleSmall style, so button and body text
                // match.
                Text(
                    text = buttonText,
                    style = TribePlannerTheme.typography.main.titleSmall
                )
            }
        },
        icon = {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = TribePlannerTheme.colorScheme.primary
            )
        },
        title = {
            Text(
                text = title,
                style = TribePlannerTheme.typography.main.titleLarge
            )
        },
        text = {
            Text(
                text = description,
                style = TribePlannerTheme.typography.main.titleSmall,
                textAlign = TextAlign.Justify
            )
        }
    )
}
