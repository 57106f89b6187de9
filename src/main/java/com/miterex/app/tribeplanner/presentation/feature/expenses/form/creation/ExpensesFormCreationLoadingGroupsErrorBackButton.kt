/*
 * Draws a rounded back-arrow icon button for the groups-loading error state and forwards each tap
 * to onBack; being private, it is usable only within this file.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun ExpensesFormCreationLoadingGroupsErrorBackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // Because the icon is auto-mirrored it flips for right-to-left text, and the "Back"
        // description labels it for screen readers.
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back")
    }
}
