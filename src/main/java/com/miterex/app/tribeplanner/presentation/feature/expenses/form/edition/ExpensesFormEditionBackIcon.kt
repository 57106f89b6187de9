/*
 * Shows the shared expenses back icon as a clickable button for the edit form.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesBackIcon

/**
 * Clicks call onBack directly.
 */
@Composable
private fun ExpensesFormEditionBackIcon(onBack: () -> Unit) =
  IconButton(onClick = onBack) { ExpensesBackIcon() }
