/*
 * The four intervals at which a Periodic expense request can recur.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

enum class PaymentFrequency {
    Weekly, Biweekly, Monthly, Yearly
}
