/*
 * Shows a Material 3 alert dialog for an error model, or nothing when the model is null. The model
 * supplies the icon, title, description and button label, all styled from the app theme.
 */
package com.miterex.app.tribeplanner.presentation.common.components.error

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun ErrorDialog(
    model: ErrorUiModel?,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // A null model draws no dialog, so the caller's state alone decides whether it shows; the
    // caller must clear the model in onDismiss to close it.
    model?.let {
        // The title doubles as the icon's content description for accessibility.
        AlertDialog(
            icon = {
                Icon(
                    imageVector = it.icon,
                    contentDescription = it.title,
                    tint = TribePlannerTheme.colorScheme.error
                )
            },
            title = {
                Text(
                    text = it.title,
                    style = TribePlannerTheme.typography.main.titleLarge
                )
            },
            text = {
                Text(
                    text = it.description,
                    textAlign = TextAlign.Justify,
                    style = TribePlannerTheme.typography.main.bodyLarge
                )
            },
            confirmButton = {
                Button(onDismiss) {
                    // The confirm button reuses onDismiss, so pressing it and dismissing outside
                    // the dialog run the same callback.
                    Text(
                        text = it.button,
                        style = TribePlannerTheme.typography.main.titleSmall
                    )
                }
            },
            onDismissRequest = onDismiss,
            modifier = modifier
        )
    }
}
