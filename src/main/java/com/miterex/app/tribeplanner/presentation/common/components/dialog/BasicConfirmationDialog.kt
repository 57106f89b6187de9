/*
 * Shows a modal warning dialog with a title, a justified description and two actions, and reports
 * the user's choice through two callbacks. Back presses, outside taps and the left text button all
 * call onDismiss, and only the filled button calls onConfirm.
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
 * The default labels are resolved with stringResource during composition, so a caller who passes
 * nothing gets the cancel and delete strings.
 */
@Composable
fun BasicConfirmationDialog(
    title: String,
    description: String,
    dismissButton: String = stringResource(R.string.cancel),
    confirmButton: String = stringResource(R.string.delete),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The dialog stays on screen while it is composed, so the caller must stop calling this
    // function from its callbacks to close it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both actions share the confirmButton slot as one row, so AlertDialog's own
                // dismissButton slot stays empty.
                TextButton(
                    onClick = onDismiss
                ) {
                    Text(
                        text = dismissButton,
                        color = TribePlannerTheme.colorScheme.error
                    )
                }
                // The weighted spacer takes up all the free width, keeping the cancel action at
                // the left edge and the confirm action at the right.
                Spacer(modifier = Modifier.weight(1f))
                Button(onClick = onConfirm) {
                    Text(text = confirmButton)
                }
            }
        },
        icon = {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null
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
                style = TribePlannerTheme.typography.main.bodyLarge,
                textAlign = TextAlign.Justify
            )
        }
    )
}
