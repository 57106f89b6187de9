/*
 * Invoking this function object sets the shared expanded flag to false, so it works as any
 * no-argument callback.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.runtime.MutableState

// Closes the group dropdown menu.
internal class CollapseMenu(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
