/*
 * Same clickable back icon as the edit form's other back buttons, kept as the loading variant.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesBackIcon

/**
 * onBack runs on click, nothing more.
 */
@Composable
private fun ExpensesFormEditionLoadingBackIcon(onBack: () -> Unit) =
  IconButton(onClick = onBack) { ExpensesBackIcon() }
