/*
 * Turns the current split choice into a bottom sheet request when invoked, so it can be passed
 * wherever a plain click callback is expected.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.components

import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.components.PaymentSplitPickerState
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationBottomSheet

internal class PaymentSplitBottomSheetAction(
    private val paymentSplitPickerState: PaymentSplitPickerState,
    private val onShowBottomSheet: (ExpensesFormCreationBottomSheet) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The selection is read at call time; only Percentage and Fixed open a sheet, and any
        // other value does nothing.
        when (paymentSplitPickerState.selected) {
            PaymentSplit.Percentage -> onShowBottomSheet(
                ExpensesFormCreationBottomSheet.PaymentSplitByPercentage
            )
            PaymentSplit.Fixed -> onShowBottomSheet(ExpensesFormCreationBottomSheet.PaymentSplitByFixed)
            else -> Unit
        }
    }
}
