/*
 * Enumerates two payment-split bottom-sheet kinds: split by percentage and split by fixed amount.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

enum class ExpensesFormCreationBottomSheet {
    PaymentSplitByPercentage,
    PaymentSplitByFixed
}
