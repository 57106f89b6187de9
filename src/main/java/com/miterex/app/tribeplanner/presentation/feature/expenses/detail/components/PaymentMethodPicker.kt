/*
 * A dropdown picker for choosing one PaymentMethod from a caller-supplied list.
 * PaymentMethodPickerState supplies the current selection and any error text, and it receives the
 * user's choice through onSelect. A read-only text field anchors the menu and shows the localized
 * name and icon of the selected method. Each menu row calls state.onSelect and then closes the
 * menu. Two private extension helpers map each enum value to a string resource and a rounded
 * Material icon, and both the field and the rows use them.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons.Rounded
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.CurrencyExchange
import androidx.compose.material.icons.rounded.MonetizationOn
import androidx.compose.material.icons.rounded.Payment
import androidx.compose.material.icons.rounded.TapAndPlay
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The opt-in is needed because ExposedDropdownMenuBox, menuAnchor and exposedDropdownSize are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentMethodPicker(
    state: PaymentMethodPickerState,
    methods: List<PaymentMethod>,
    modifier: Modifier = Modifier,
    label: String = "",
) {
    // Whether the menu is open lives only in this remembered local state, not in
    // PaymentMethodPickerState, so callers cannot open or close the menu themselves.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // onExpandedChange ignores the value it is passed and flips the flag, so each tap on the
        // anchor alternates between open and closed.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
        ) {
            // Because the field is read-only and onValueChange does nothing, its text changes only
            // through state.selected, and it shows an empty string while nothing is selected.
            OutlinedTextField(
                value = state.selected?.name() ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = { Text(text = label) },
                leadingIcon = {
                    if (label.isNotBlank()) {
                        // With a non-blank label the icon follows the selection and is absent
                        // while selected is null. With a blank label, which is the default, the
                        // else branch shows a fixed grey Payment icon whatever is selected.
                        state.selected?.apply {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                imageVector = icon(),
                                contentDescription = "Payment method",
                            )
                        }
                    } else {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            imageVector = Rounded.Payment,
                            contentDescription = "Payment method",
                            tint = Color.LightGray,
                        )
                    }
                },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded)
                },
                enabled = false,
            )

            // exposedDropdownSize makes the menu match the anchor field's width. Dismissal can
            // only happen while the menu is open, so the toggle here closes it.
            DropdownMenu(
                modifier = Modifier.exposedDropdownSize(),
                expanded = expanded,
                onDismissRequest = { expanded = !expanded },
            ) {
                // Rows follow list order, and methods[index] is the same element as paymentMethod.
                // An empty list opens a menu with no rows.
                methods.forEachIndexed { index, paymentMethod ->
                    DropdownMenuItem(
                        leadingIcon = {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                imageVector = paymentMethod.icon(),
                                contentDescription = null
                            )
                        },
                        text = { Text(paymentMethod.name()) },
                        onClick = {
                            state.onSelect(methods[index])
                            expanded = false
                        },
                    )
                }
            }
        }

        // The error line appears only while isError is true. If error is null at that time, the
        // line shows empty text below the 4dp spacer.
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

// Localized display name; a function so it is not shadowed by the enum's own `name`.
@Composable
private fun PaymentMethod.name(): String =
    when (this) {
        // This `when` is an expression over the enum, so adding a PaymentMethod constant fails
        // compilation until it gets a string here and an icon below.
        PaymentMethod.Bizum -> stringResource(id = R.string.expense_payment_method_bizum)
        PaymentMethod.Transfer -> stringResource(id = R.string.expense_payment_method_bank_transfer)
        PaymentMethod.Cash -> stringResource(id = R.string.expense_payment_method_in_cash)
        PaymentMethod.Other -> stringResource(id = R.string.expense_payment_method_others)
    }

/**
 * This must be marked Composable only to be called like name(), since it just returns constant
 * vectors.
 */
@Composable
private fun PaymentMethod.icon(): ImageVector =
    when (this) {
        PaymentMethod.Bizum -> Rounded.TapAndPlay
        PaymentMethod.Transfer -> Rounded.AccountBalance
        PaymentMethod.Cash -> Rounded.MonetizationOn
        PaymentMethod.Other -> Rounded.CurrencyExchange
    }
