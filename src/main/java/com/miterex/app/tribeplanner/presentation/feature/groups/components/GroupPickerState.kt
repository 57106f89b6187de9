/*
 * Tracks the chosen group and its error message as Compose state for a group picker. It keeps the
 * initial group so hasChanged can compare against it.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

class GroupPickerState(private val initial: Group? = null) {
    var selected: Group? by mutableStateOf(initial)
        private set

    var error: String? by mutableStateOf(null)
        private set

    val isError by derivedStateOf {
        error != null
    }

    fun isNotNull() = selected != null

    fun onSelect(group: Group) {
        selected = group
    }

    fun error(message: String?) {
        error = message
    }

    /**
     * Compares with equals, so a different Group instance that is equal to initial counts as
     * unchanged.
     */
    fun hasChanged() = selected != initial
}
