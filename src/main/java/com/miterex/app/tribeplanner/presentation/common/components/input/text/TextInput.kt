/*
 * Renders a labelled outlined text field whose text, error flag and error message all come from a
 * TextInputState, with every edit sent back through state.onChange. A local focus flag picks the
 * leading icon's tint and decides whether a fading clear button is shown. When the state reports
 * an error, a small error line fades in below the field. The caller owns the state; this
 * composable only reads it and forwards edits and clears.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun TextInput(
    state: TextInputState,
    label: String,
    leadingIcon: ImageVector,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true
) {
    // Focus is kept locally rather than in the state, so it resets to false whenever this
    // composable leaves the composition.
    var hasFocus by remember { mutableStateOf(value = false) }

    Column(modifier = modifier) {
        // The field always shows state.input, so an onChange that does not update input leaves the
        // typed text unchanged on screen.
        OutlinedTextField(
            value = state.input,
            onValueChange = { state.onChange(text = it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { hasFocus = it.hasFocus },
            enabled = enabled,
            label = { Text(text = label) },
            leadingIcon = {
                val tint = if (enabled) {
                    // Error takes priority over focus: a focused field with an error gets the
                    // error tint, and only an error-free focused field gets primary.
                    when {
                        state.isError -> TribePlannerTheme.colorScheme.error
                        hasFocus -> TribePlannerTheme.colorScheme.primary
                        else -> TribePlannerTheme.colorScheme.onSurface
                    }.copy(alpha = 0.7f)
                } else {
                    // When disabled, error and focus are ignored and the fixed 0.38 alpha applies.
                    TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                }

                Icon(
                    imageVector = leadingIcon,
                    contentDescription = label,
                    tint = tint
                )
            },
            trailingIcon = {
                AnimatedVisibility(
                    visible = hasFocus && state.isNotBlank(),
                    enter = fadeIn(animationSpec = tween(durationMillis = 350)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 350))
                ) {
                    // The button only shows while the field has focus and state.isNotBlank() is
                    // true, and clearing is left entirely to state.clear.
                    IconButton(
                        onClick = state::clear
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Clear,
                            contentDescription = stringResource(R.string.clear),
                            tint = when {
                                state.isError -> TribePlannerTheme.colorScheme.error
                                else -> TribePlannerTheme.colorScheme.onSurface
                            }.copy(alpha = 0.7f)
                        )
                    }
                }
            },
            isError = state.isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )

        // The spacer sits inside the animated block, so the 4 dp gap appears and collapses
        // together with the message, and orEmpty shows blank text if isError is true while error
        // is null.
        AnimatedVisibility(visible = state.isError) {
            Column {
                Spacer(modifier = Modifier.height(height = 4.dp))
                Text(
                    text = state.error.orEmpty(),
                    color = TribePlannerTheme.colorScheme.error,
                    style = TribePlannerTheme.typography.main.labelSmall
                )
            }
        }
    }
}
