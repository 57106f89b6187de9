/*
 * Exposes the group picker's selection as a no-argument function that reads the current, possibly
 * null, value on each call.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.components

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.presentation.feature.groups.components.GroupPickerState

internal class SelectedGroupProvider(
    private val groupPickerState: GroupPickerState
) : () -> Group? {

    override fun invoke() = groupPickerState.selected
}
