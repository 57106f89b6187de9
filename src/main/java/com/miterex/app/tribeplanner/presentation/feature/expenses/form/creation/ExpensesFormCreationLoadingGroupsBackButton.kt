/*
 * Draws a rounded back-arrow icon button for the loading-groups state and forwards each tap to
 * onBack; being private, it can only be called from this file.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun ExpensesFormCreationLoadingGroupsBackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // The auto-mirrored arrow points the other way in right-to-left locales, and "Back" is
        // what screen readers announce.
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back")
    }
}
