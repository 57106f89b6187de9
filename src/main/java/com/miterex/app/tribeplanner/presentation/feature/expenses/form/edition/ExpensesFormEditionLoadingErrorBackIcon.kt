/*
 * Clickable back icon for the loading-error variant, identical in behaviour to the other two.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesBackIcon

/**
 * Its only action is to invoke onBack on click.
 */
@Composable
private fun ExpensesFormEditionLoadingErrorBackIcon(onBack: () -> Unit) =
  IconButton(onClick = onBack) { ExpensesBackIcon() }
