/*
 * Wraps the amount state as a no-argument function; each call reads the current, possibly null,
 * input.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.components

import com.miterex.app.tribeplanner.presentation.common.components.input.amount.AmountInputState

internal class AmountInputProvider(
    private val amountInputState: AmountInputState
) : () -> String? {

    override fun invoke() = amountInputState.input
}
