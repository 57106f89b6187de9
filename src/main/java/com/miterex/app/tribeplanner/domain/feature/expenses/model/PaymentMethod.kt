/*
 * Ways a payment can be made; the method fields that hold it may be null.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

enum class PaymentMethod {
    Bizum, Transfer, Cash, Other
}
