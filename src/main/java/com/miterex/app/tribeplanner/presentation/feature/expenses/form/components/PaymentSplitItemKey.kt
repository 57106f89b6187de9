/*
 * Turns a per-item key function into a key lookup by list index.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

internal class PaymentSplitItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key.invoke(items[index])
}
