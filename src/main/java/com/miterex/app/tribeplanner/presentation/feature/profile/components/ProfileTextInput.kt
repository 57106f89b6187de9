/*
 * Renders a profile form field as an outlined text field bound to a TextInputState. The field's
 * value, change and clear callbacks, error flag and error message all come from that state. A
 * locally remembered focus flag, updated by focus events, picks the icon tints and which trailing
 * icon shows: a clear button while focused with non-blank text, or an edit marker while unfocused.
 * An animated error message sits below the field. The caller owns the state, and this composable
 * only reads it and passes edits on.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun ProfileTextInput(
    state: TextInputState,
    label: String,
    leadingIcon: ImageVector,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
) {
    // Remembered at this call site, so it survives recomposition but goes back to false if the
    // field leaves composition. Starting false means the edit marker is shown first.
    var hasFocus by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OutlinedTextField(
            value = state.input,
            onValueChange = state::onChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent {
                    // Writing this state triggers recomposition, so the tints and the
                    // trailing-icon visibility below follow focus changes.
                    hasFocus = it.hasFocus
                },
            enabled = enabled,
            label = {
                Text(text = label)
            },
            leadingIcon = {
                Icon(
                    imageVector = leadingIcon,
                    contentDescription = label,
                    tint = when {
                        // The order of the branches sets the precedence: error wins over focus,
                        // and focus wins over disabled. A disabled field with an error still uses
                        // the error colour, and the 0.38 alpha applies only to a disabled field
                        // with neither.
                        state.isError -> TribePlannerTheme.colorScheme.error.copy(alpha = 0.7f)
                        hasFocus -> TribePlannerTheme.colorScheme.primary.copy(alpha = 0.7f)
                        !enabled -> TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                        else -> TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                    },
                )
            },
            // Clear button while focused with text, edit marker otherwise
            trailingIcon = {
                AnimatedVisibility(
                    visible = hasFocus && state.isNotBlank(),
                    enter = fadeIn(animationSpec = tween(300 + 50)),
                    exit = fadeOut(animationSpec = tween(300 + 50)),
                ) {
                    // Both trailing icons share one slot and fade over 350 ms each way, so they
                    // briefly overlap while focus changes. Clearing goes through state.clear, so
                    // the state decides what the cleared value is.
                    IconButton(
                        onClick = state::clear
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Clear,
                            contentDescription = stringResource(R.string.clear),
                            tint = when {
                                // There is no focus branch here, because this button is visible
                                // only while the field has focus.
                                state.isError -> TribePlannerTheme.colorScheme.error.copy(alpha = 0.7f)
                                !enabled -> TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                                else -> TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                            },
                        )
                    }
                }
                AnimatedVisibility(
                    visible = !hasFocus,
                    enter = fadeIn(animationSpec = tween(300 + 50)),
                    exit = fadeOut(animationSpec = tween(300 + 50)),
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Edit,
                        contentDescription = stringResource(R.string.edit),
                        tint = when {
                            state.isError -> TribePlannerTheme.colorScheme.error.copy(alpha = 0.7f)
                            // A state for which hasChanged() is true turns the marker primary
                            // unless an error outranks it. This check comes before the disabled
                            // check, so a disabled but changed field still shows primary.
                            state.hasChanged() -> TribePlannerTheme.colorScheme.primary.copy(alpha = 0.7f)
                            !enabled -> TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            else -> TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                        },
                    )
                }
            },
            isError = state.isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
        // The message follows isError, not error. If isError is true while error is null, an empty
        // label and the 4 dp spacer still take up space under the field.
        AnimatedVisibility(state.isError) {
            Column {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = state.error ?: "",
                    color = TribePlannerTheme.colorScheme.error,
                    style = TribePlannerTheme.typography.main.labelSmall,
                )
            }
        }
    }
}
