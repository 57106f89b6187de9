/*
 * Shows a Material 3 alert dialog with a warning icon, a title, a justified description and two
 * buttons for confirming or cancelling an action. The dialog holds no state of its own, so the
 * caller must stop composing it, usually inside onDismiss or onConfirm, for it to close.
 */
package com.miterex.app.tribeplanner.presentation.common.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The default button labels are read with stringResource while composing, so they follow the
 * current locale.
 */
@Composable
fun CriticalConfirmationDialog(
    title: String,
    description: String,
    dismissButton: String = stringResource(R.string.cancel),
    confirmButton: String = stringResource(R.string.delete),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Both buttons sit in the confirmButton slot inside one full-width Row, so this code sets
    // their order and spacing rather than the dialog's own button layout.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Uses the same callback as onDismissRequest, so tapping cancel acts exactly like
                // dismissing the dialog from outside.
                TextButton(onClick = onDismiss) {
                    Text(text = dismissButton)
                }
                // The weighted Spacer takes all leftover width and pushes the confirm button to
                // the right edge; without it, Arrangement.Start would pack both buttons on the
                // left.
                Spacer(Modifier.weight(1f))
                // A filled button in the theme's error colours marks the action as critical, and
                // onError keeps its label readable on that background.
                Button(
                    onClick = onConfirm,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = TribePlannerTheme.colorScheme.error,
                        contentColor = TribePlannerTheme.colorScheme.onError,
                    ),
                ) {
                    Text(text = confirmButton)
                }

            }
        },
        icon = {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = title,
                style = TribePlannerTheme.typography.main.titleLarge,
            )
        },
        text = {
            Text(
                text = description,
                style = TribePlannerTheme.typography.main.bodyLarge,
                textAlign = TextAlign.Justify,
            )
        },
    )
}
