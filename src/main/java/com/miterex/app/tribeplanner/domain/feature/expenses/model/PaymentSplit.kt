/*
 * Enumerates the three split modes carried as paymentSplit in expense updates.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

enum class PaymentSplit {
    Equally,
    Percentage,
    Fixed
}
