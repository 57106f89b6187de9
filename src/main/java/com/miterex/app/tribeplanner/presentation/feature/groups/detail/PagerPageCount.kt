/*
 * Supplies a constant page count of two as a no-argument function object.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

object PagerPageCount: () -> Int {
    override fun invoke(): Int = 2
}
