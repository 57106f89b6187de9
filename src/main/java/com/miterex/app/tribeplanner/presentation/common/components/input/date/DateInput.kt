/*
 * Shows a date from DateInputState in a read-only outlined text field, with an animated error line
 * below it, and opens a Material 3 date picker in a dialog when the field is tapped. A coroutine
 * watches the field's interaction source and turns a released press into a visible-dialog flag,
 * and that flag composes the dialog. The picker state lives in DateInput, not in the dialog. The
 * dialog content only passes the chosen millis to onDateSelected and clears the flag.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.date

import androidx.compose.ui.Alignment
import androidx.compose.runtime.MutableState
import androidx.compose.material3.TextButton
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DatePicker
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateInput(
    state: DateInputState,
    initialSelectedDate: Long? = System.currentTimeMillis(),
    modifier: Modifier = Modifier,
    label: String = "",
    icon: ImageVector = Icons.Rounded.CalendarMonth,
    enabled: Boolean = true
) {
    // This is remembered on first composition, so a later change to initialSelectedDate does not
    // move the selection. Because it lives outside the dialog, the selection also carries over
    // between openings.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDate
    )

    val isDialogVisible = remember { mutableStateOf(false) }

    val interactionSource = remember { MutableInteractionSource() }
    // The text field is read-only, so a released press on it opens the picker dialog. Every
    // interaction is collected, so a focus change right after the release does not hide it.
    LaunchedEffect(interactionSource, enabled) {
        interactionSource.interactions.collect {
            if (it is PressInteraction.Release) {
                // Assigning enabled rather than true keeps a disabled field from opening the
                // dialog. Since enabled is an effect key, the collector restarts and never reads a
                // stale value.
                isDialogVisible.value = enabled
            }
        }
    }

    Column(modifier = modifier) {
        // formatted must be non-null whenever this composes, or the !! throws. Edits are ignored
        // because the picker is the only way to change the value.
        OutlinedTextField(
            value = state.formatted!!,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            label = { Text(label) },
            leadingIcon = { Icon(icon, label) },
            interactionSource = interactionSource
        )

        // When isError is true but error is null, an empty line still takes the space.
        AnimatedVisibility(visible = state.isError) {
            Column(modifier = Modifier) {
                Spacer(Modifier.height(4.dp))

                Text(
                    text = state.error ?: "",
                    color = TribePlannerTheme.colorScheme.error,
                    style = TribePlannerTheme.typography.main.labelSmall
                )
            }
        }
    }

    // Back or a tap outside the dialog only hides it and passes no date on.
    if (isDialogVisible.value) {
        BasicAlertDialog(
            onDismissRequest = { isDialogVisible.value = false },
            modifier = Modifier.wrapContentHeight()
        ) {
            // requiredWidth keeps the surface at 360dp even if the dialog offers less, and the
            // 570dp cap bounds the picker's height.
            Surface(
                modifier = Modifier
                    .requiredWidth(360.dp)
                    .heightIn(max = 570.dp),
                shape = MaterialTheme.shapes.extraLarge,
                color = DatePickerDefaults.colors().containerColor,
                tonalElevation = DatePickerDefaults.TonalElevation
            ) {
                DateInputDialogContent(
                    datePickerState,
                    isDialogVisible,
                    state
                )
            }
        }
    }
}

/**
 * The picker with its cancel and select buttons; select stores the picked date in the state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DateInputDialogContent(
    datePickerState: DatePickerState,
    isDialogVisible: MutableState<Boolean>,
    state: DateInputState,
) {
    Column {
        // With fill = false, the picker shrinks within the capped height without stretching, so
        // the button row keeps its space.
        DatePicker(state = datePickerState, modifier = Modifier.weight(1f, fill = false))
        Row(modifier = Modifier.align(Alignment.End).padding(8.dp)) {
            TextButton(onClick = { isDialogVisible.value = false }, content = cancelButtonLabel)
            // selectedDateMillis is null when no day is picked, and that null is passed on as is.
            // Cancel leaves the state untouched.
            TextButton(
                onClick = {
                    state.onDateSelected(datePickerState.selectedDateMillis)
                    isDialogVisible.value = false
                },
                content = selectButtonLabel,
            )
        }
    }
}
