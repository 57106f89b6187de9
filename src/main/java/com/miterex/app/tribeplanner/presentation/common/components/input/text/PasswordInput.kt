/*
 * Renders a password field bound to a TextInputState: the field shows state.input and sends every
 * edit to state.onChange, so the caller's state owns the text. Two remembered local flags shape
 * the look. Focus, taken from the field's focus events, colours the leading icon and gates the
 * reveal toggle. The visibility flag switches between masked and plain rendering. The state's
 * error flag tints the field and icons and fades in a message line beneath the field.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The label text serves both as the floating label and as the leading icon's content description.
 */
@Composable
fun PasswordInput(
    state: TextInputState,
    label: String,
    leadingIcon: ImageVector,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Starts false, so the text is masked on first composition; it survives recomposition but
    // resets to masked if the composable leaves and re-enters composition.
    var isTextVisible by remember { mutableStateOf(false) }
    // Mirrors the focus reported by onFocusEvent; it is read only for the leading icon tint and
    // for the toggle's visibility, never passed to the field.
    var hasFocus by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        OutlinedTextField(
            value = state.input,
            onValueChange = state::onChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { hasFocus = it.hasFocus },
            label = {
                Text(
                    text = label
                )
            },
            leadingIcon = {
                val iconColor = (when {
                    // Error is checked before focus, so a focused field with an error still gets
                    // the error tint; every branch is then dimmed to 70% alpha.
                    state.isError -> TribePlannerTheme.colorScheme.error
                    hasFocus -> TribePlannerTheme.colorScheme.primary
                    else -> TribePlannerTheme.colorScheme.onSurface
                })
                    .copy(alpha = 0.7f)

                Icon(
                    imageVector = leadingIcon,
                    contentDescription = label,
                    tint = iconColor
                )
            },
            trailingIcon = {
                // Visibility toggle, shown only while focused with non-blank input
                AnimatedVisibility(
                    visible = hasFocus && state.isNotBlank(),
                    enter = fadeIn(animationSpec = tween(durationMillis = 350)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 350))
                ) {
                    // Flipping isTextVisible recomposes the field with the other
                    // visualTransformation; the typed value itself is never changed.
                    IconButton(
                        onClick = { isTextVisible = !isTextVisible }
                    ) {
                        // While the text is visible, the crossed-out eye is shown, and while it is
                        // masked, the open eye.
                        val icon = if (isTextVisible)
                            Icons.Rounded.VisibilityOff
                        else
                            Icons.Rounded.Visibility
                        // This tint ignores focus and picks only between the error and onSurface
                        // colours, at the same 70% alpha as the leading icon.
                        val iconColor = (if (state.isError) TribePlannerTheme.colorScheme.error else TribePlannerTheme.colorScheme.onSurface).copy(alpha = 0.7f)
                        Icon(
                            imageVector = icon,
                            contentDescription = stringResource(R.string.clear),
                            tint = iconColor
                        )
                    }
                }
            },
            isError = state.isError,
            visualTransformation = if (isTextVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = keyboardOptions
        )

        // The spacer and message share one animated Column, so the 4 dp gap appears and disappears
        // together with the error text.
        AnimatedVisibility(visible = state.isError) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = state.error ?: "",
                    color = TribePlannerTheme.colorScheme.error,
                    style = TribePlannerTheme.typography.main.labelSmall
                )
            }
        }
    }
}
