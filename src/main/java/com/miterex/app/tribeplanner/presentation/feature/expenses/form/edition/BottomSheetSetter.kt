/*
 * Turns a bottom sheet MutableState into a plain setter callback.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationBottomSheet

/**
 * Each call overwrites the value, so composables reading this state recompose with the new sheet.
 */
@Composable
private fun BottomSheetSetter(
  bottomSheet: MutableState<ExpensesFormCreationBottomSheet>
): (ExpensesFormCreationBottomSheet) -> Unit = { bottomSheet.value = it }
