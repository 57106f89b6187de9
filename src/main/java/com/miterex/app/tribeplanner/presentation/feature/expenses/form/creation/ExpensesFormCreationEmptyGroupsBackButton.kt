/*
 * Shows a rounded back-arrow icon button that passes every click straight to the caller's onBack
 * lambda; the composable is private, so it is visible only inside this file.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun ExpensesFormCreationEmptyGroupsBackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // The auto-mirrored arrow flips in right-to-left layouts, and "Back" is the label read out
        // by accessibility services.
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back")
    }
}
