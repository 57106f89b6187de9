/*
 * Renders a money amount field as a Material 3 outlined text field bound to an AmountInputState,
 * sending each keystroke to state.onChange and drawing from the state's input, isError and error.
 * Focus is held as local state and, together with isError, sets the leading icon tint and whether
 * the clear button shows. The text is displayed through a currency visual transformation,
 * remembered per currency code and replaced by no transformation in inspection mode, such as
 * previews.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.amount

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun AmountInput(
    state: AmountInputState,
    label: String,
    leadingIcon: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The currency code is fixed here, so every AmountInput formats with the same code, and
    // remembering on it keeps one transformation instance across recompositions.
    val currencyTransformation = rememberCurrencyVisualTransformation("EUR")
    // Focus lives only in this composable, not in AmountInputState, and starts as false whenever
    // the composable enters the composition.
    var hasFocus by remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null input is shown as an empty field.
        OutlinedTextField(
            value = state.input ?: "",
            onValueChange = { state.onChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { hasFocus = it.hasFocus },
            enabled = enabled,
            singleLine = false,
            label = {
                Text(
                    text = label,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            },
            leadingIcon = {
                val color = (if (state.isError) {
                    // Error wins over focus, so a field in error stays error-tinted even while
                    // focused, and all three colours are dimmed to 70% alpha.
                    TribePlannerTheme.colorScheme.error
                } else if (hasFocus) {
                    TribePlannerTheme.colorScheme.primary
                } else {
                    TribePlannerTheme.colorScheme.onSurface
                }).copy(alpha = 0.7f)
                Icon(imageVector = leadingIcon, contentDescription = label, tint = color)
            },
            trailingIcon = {
                AnimatedVisibility(
                    visible = hasFocus && state.isNotBlank,
                    enter = fadeIn(animationSpec = tween(350)),
                    exit = fadeOut(animationSpec = tween(350)),
                ) {
                    // The button is visible only while the field has focus and the state reports
                    // non-blank text; tapping it calls state.clear(), and both its fades last 350
                    // ms.
                    IconButton(onClick = { state.clear() }) {
                        val color = (if (state.isError) {
                            TribePlannerTheme.colorScheme.error
                        } else {
                            TribePlannerTheme.colorScheme.onSurface
                        }).copy(alpha = 0.7f)
                        Icon(imageVector = Icons.Rounded.Clear, contentDescription = stringResource(R.string.clear), tint = color)
                    }
                }
            },
            isError = state.isError,
            visualTransformation = currencyTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        // The message below the field fades in and out with isError; a null error is rendered as
        // empty text, while the 4 dp gap still shows.
        AnimatedVisibility(visible = state.isError) {
            Column {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = state.error ?: "",
                    color = TribePlannerTheme.colorScheme.error,
                    style = TribePlannerTheme.typography.main.labelSmall,
                )
            }
        }
    }
}

/**
 * Returns a remembered transformation for the given currency code, building a new instance only
 * when that code changes.
 */
@Composable
fun rememberCurrencyVisualTransformation(currency: String): VisualTransformation {
    val inspectionMode = LocalInspectionMode.current
    // No currency formatting in inspection mode
    return remember(currency) {
        // Inspection mode is read outside remember and is not a key, so a change in it alone does
        // not rebuild the cached value.
        if (inspectionMode) {
            VisualTransformation.None
        } else {
            CurrencyVisualTransformation(currency)
        }
    }
}
