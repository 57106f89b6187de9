/*
 * Shows a read-only dropdown for choosing how an expense is split, with an animated error line
 * beneath it. The current choice and error come from PaymentSplitPickerState, and picks are
 * written back through its onSelect. The local expanded flag only opens and closes the menu. The
 * caller's callback runs on first composition and again whenever state.selected changes. The name
 * extension supplies the localized label for both the field and each menu item.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun PaymentSplitPicker(
  state: PaymentSplitPickerState,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  label: String = "",
  onPaymentSplitSelected: () -> Unit,
) {
  // Kept across recompositions but not part of state, so each picker instance tracks its own open
  // or closed menu.
  var expanded by remember { mutableStateOf(false) }

  // Keyed on state.selected, so the callback runs once on entry and again only when the selection
  // changes to a different value.
  LaunchedEffect(state.selected) {
    onPaymentSplitSelected.invoke()
  }

  Column(modifier = modifier) {
    // Toggling computes !expanded && enabled, so a disabled picker can close but never open.
    ExposedDropdownMenuBox(
      expanded = expanded,
      onExpandedChange = { expanded = !expanded && enabled },
    ) {
      // With readOnly and a no-op onValueChange, the text comes only from state; it stays empty
      // until something is selected.
      OutlinedTextField(
        value = state.selected?.name() ?: "",
        onValueChange = { /* No-op */ },
        readOnly = true,
        label = { Text(text = label, overflow = TextOverflow.Ellipsis, maxLines = 1) },
        trailingIcon = {
          ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
        },
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().menuAnchor(),
      )

      // Also gating on enabled hides a menu that is already open if the picker becomes disabled,
      // even though expanded stays true.
      DropdownMenu(
        expanded = expanded && enabled,
        onDismissRequest = { expanded = false },
        modifier = Modifier.exposedDropdownSize(),
      ) {
        Spacer(modifier = Modifier.height(4.dp))

        // Every entry is listed in declaration order; a click writes the choice through state and
        // then closes the menu.
        for (option in PaymentSplit.entries) {
          DropdownMenuItem(
            text = {
              Text(
                text = option.name(),
                style = TribePlannerTheme.typography.main.bodyLarge,
              )
            },
            onClick = {
              state.onSelect(option)
              expanded = false
            },
            modifier = Modifier.fillMaxWidth(),
          )
        }

        Spacer(modifier = Modifier.height(4.dp))
      }
    }

    // Show error message if there is one
    AnimatedVisibility(visible = state.isError) {
      Column {
        Spacer(modifier = Modifier.height(4.dp))
        // If isError is true but error is null, an empty line still takes up space.
        Text(
          text = state.error ?: "",
          color = TribePlannerTheme.colorScheme.error,
          style = TribePlannerTheme.typography.main.labelSmall,
        )
      }
    }
  }
}

@Composable
fun PaymentSplit.name(): String {
  // Because this when covers every enum entry, adding a PaymentSplit entry without a label here
  // fails to compile.
  return when (this) {
    PaymentSplit.Equally -> stringResource(R.string.expense_split_equally)
    PaymentSplit.Fixed -> stringResource(R.string.expense_split_fixed_amount)
    PaymentSplit.Percentage -> stringResource(R.string.expense_split_percentage)
  }
}
