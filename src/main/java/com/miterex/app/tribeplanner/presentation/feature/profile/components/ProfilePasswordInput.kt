/*
 * Shows a password as a read-only, masked outlined field that takes no typing and instead passes
 * editing to the caller through onModifyPassword. The field and a collector share one remembered
 * interaction source, so that a press release or the field gaining focus triggers the callback.
 * The trailing edit icon's tint shows whether the password has been modified.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun ProfilePasswordInput(
    label: String,
    leadingIcon: ImageVector,
    isModified: Boolean,
    modifier: Modifier = Modifier,
    onModifyPassword: () -> Unit
) {
    // Remembered so the field and the collector below keep observing the same source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Holds only the latest interaction emitted, starting as null before any touch.
    val interactions = interactionSource.interactions.collectAsState(initial = null)

    // A press on the read-only field opens the password editor
    LaunchedEffect(interactions.value) {
        // The effect restarts for each new interaction value; only a release runs the callback,
        // while press and cancel events fall through and do nothing.
        when (interactions.value) {
            is PressInteraction.Release -> {
                onModifyPassword()
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same transformation instance is passed on every recomposition.
        val visualTransformation = remember {
            PasswordVisualTransformation()
        }

        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent {
                    // Focus events also arrive when focus is lost, so the check limits the
                    // callback to gaining focus, such as by keyboard navigation.
                    if (it.hasFocus) {
                        onModifyPassword()
                    }
                },
            readOnly = true,
            interactionSource = interactionSource,
            // Masked placeholder; the actual password is never shown
            value = "1345678",
            isError = false,
            onValueChange = {

            },
            label = {
                Text(label)
            },
            leadingIcon = {
                Icon(
                    imageVector = leadingIcon,
                    contentDescription = label,
                    tint = TribePlannerTheme.colorScheme.onSurface.copy(
                        alpha = 0.7f
                    )
                )
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Rounded.Edit,
                    contentDescription = stringResource(R.string.edit),
                    tint = if (isModified) {
                        // A modified password tints the edit icon with the primary color; either
                        // tint is drawn at 70% alpha.
                        TribePlannerTheme.colorScheme.primary
                    } else {
                        TribePlannerTheme.colorScheme.onSurface
                    }.copy(
                        alpha = 0.7f
                    )
                )
            },
            visualTransformation = visualTransformation,
            singleLine = false,
        )
    }
}
