/*
 * Shows a read-only dropdown field for picking a PaymentFrequency, driven by a caller-owned
 * PaymentFrequencyPickerState: its selected value fills the field and its onSelect receives the
 * tapped entry. Whether the menu is open is kept locally; tapping the field toggles it, while
 * choosing an item or dismissing closes it. Under the field, an error line slides in while
 * state.isError is true. PaymentFrequency.name supplies the localized label used both in the field
 * and in each menu item.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentFrequencyPicker(
    state: PaymentFrequencyPickerState,
    modifier: Modifier = Modifier,
) {
    // Only the open flag lives here and it resets when the picker leaves composition; the chosen
    // value is held by state, so it survives that.
    val expanded = remember { mutableStateOf(false) }

    Column(modifier) {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = !expanded.value },
        ) {
            // Shows an empty string when nothing is selected; menuAnchor ties the menu's position
            // to this field.
            OutlinedTextField(
                value = state.selected?.name() ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = {
                    Text(text = stringResource(R.string.recurring_expense_frequency))
                },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expanded.value
                    )
                },
            )

            // exposedDropdownSize gives the menu the anchor field's width.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.exposedDropdownSize()
            ) {
                Spacer(Modifier.height(4.dp))
                // Items appear in the enum's declaration order.
                PaymentFrequency.entries.forEach { frequency ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = frequency.name(),
                                style = TribePlannerTheme.typography.main.bodyLarge
                            )
                        },
                        onClick = {
                            state.onSelect(frequency)
                            expanded.value = false
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                Spacer(Modifier.height(4.dp))
            }
        }

        // If isError is true while error is null, the line still animates in but shows empty text.
        AnimatedVisibility(state.isError) {
            Column {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = state.error ?: "",
                    color = TribePlannerTheme.colorScheme.error,
                    style = TribePlannerTheme.typography.main.labelSmall
                )
            }
        }
    }
}

@Composable
fun PaymentFrequency.name() =
    when (this) {
        PaymentFrequency.Weekly -> stringResource(R.string.recurring_expense_frequency_weekly)
        PaymentFrequency.Biweekly -> stringResource(R.string.recurring_expense_frequency_biweekly)
        PaymentFrequency.Monthly -> stringResource(R.string.recurring_expense_frequency_monthly)
        PaymentFrequency.Yearly -> stringResource(R.string.recurring_expense_frequency_yearly)
    }
