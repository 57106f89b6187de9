/*
 * Wraps the nullable bottom-sheet MutableState in a setter lambda, so callers can change the sheet
 * without holding the state itself.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.runtime.MutableState

/**
 * A callback that sets the bottom sheet state.
 */
private class ExpensesFormCreationScreenBottomSheetCallback(
    private val bottomSheetState: MutableState<ExpensesFormCreationBottomSheet?>
) : (ExpensesFormCreationBottomSheet?) -> Unit {

    override fun invoke(sheet: ExpensesFormCreationBottomSheet?) {
        // Passing null clears the sheet value, and the write recomposes anything that reads this
        // state.
        bottomSheetState.value = sheet
    }
}
