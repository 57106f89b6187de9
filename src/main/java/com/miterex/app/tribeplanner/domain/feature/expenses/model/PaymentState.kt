package com.miterex.app.tribeplanner.domain.feature.expenses.model

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal-based comparisons.
 */
enum class PaymentState {
    Todo,
    Pending,
    Validated
}
