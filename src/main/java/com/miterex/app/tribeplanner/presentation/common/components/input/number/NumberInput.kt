/*
 * Draws a form row with a text label on the left and, on the right, a minus button, a narrow
 * centered text field and a plus button, all reading from and writing to one NumberInputState. The
 * field shows the state's formatted text and hands each edit to its onChange, while the buttons
 * call decrease and increase. Each button is active only while the state's input is inside a bound
 * (above 1 for minus, below 99 for plus) and the row is enabled.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.number

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Holds no state of its own, so the caller keeps the NumberInputState and its current value
 * between recompositions; the keyboard options and actions go only to the text field.
 */
@Composable
fun NumberInput(
    state: NumberInputState,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label keeps a fixed 150dp width, and when the row is disabled its colour drops to
        // 30% alpha so it reads as inactive.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 16.dp)
                .width(150.dp),
            color = if (!enabled) TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.3f)
            else TribePlannerTheme.colorScheme.onSurface
        )
        // The weighted spacer takes all leftover width, which pushes the three controls to the
        // right edge whatever the label's length.
        Spacer(Modifier.weight(1f))
        // The minus button works only when input is above 1 and the row is enabled, so the value
        // cannot be stepped below 1 from here; with input 2 one tap is allowed, with input 1 the
        // button is off and its border fades to 20% alpha.
        Surface(
            onClick = state::decrease,
            enabled = state.input > 1 && enabled,
            shape = CircleShape,
            border = BorderStroke(
                width = 1.dp,
                color = if (state.input > 1 && enabled)
                    TribePlannerTheme.colorScheme.onSurface
                else
                    TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.2f)
            ),
        ) {
            // The icon tint uses the same condition as the border, so the glyph and the outline
            // fade together.
            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .padding(8.dp),
                imageVector = Icons.Rounded.Remove,
                contentDescription = stringResource(id = R.string.subtract_number),
                tint = if (state.input > 1 && enabled)
                    TribePlannerTheme.colorScheme.onSurface
                else
                    TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.2f)
            )
        }
        Spacer(Modifier.width(8.dp))
        val style = LocalTextStyle.current.copy(textAlign = TextAlign.Center)
        // Typed text goes to onChange unchanged, and the field shows state.formatted rather than
        // the raw text, so the state decides what is displayed.
        OutlinedTextField(
            modifier = Modifier.width(56.dp),
            value = state.formatted,
            onValueChange = state::onChange,
            textStyle = style,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            enabled = enabled,
        )
        Spacer(Modifier.width(8.dp))
        // The plus button uses the upper bound: with input 98 it is active, and at 99 it is
        // disabled and faded to 20% alpha, like minus at 1.
        Surface(
            onClick = state::increase,
            enabled = state.input < 99 && enabled,
            shape = CircleShape,
            border = BorderStroke(
                width = 1.dp,
                color = if (state.input < 99 && enabled)
                    TribePlannerTheme.colorScheme.onSurface
                else
                    TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.2f)
            ),
        ) {
            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .padding(8.dp),
                imageVector = Icons.Rounded.Add,
                contentDescription = stringResource(id = R.string.add_number),
                tint = if (state.input < 99 && enabled)
                    TribePlannerTheme.colorScheme.onSurface
                else
                    TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.2f)
            )
        }
    }
}
