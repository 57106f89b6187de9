/*
 * Holds a member picker's selection and error message as Compose state, so any reader recomposes
 * when either changes. The starting member is kept so edits can be detected.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

class GroupMemberPickerState(private val initial: GroupMember? = null) {
    var selected: GroupMember? by mutableStateOf(initial)
        private set

    var error: String? by mutableStateOf(null)
        private set

    /**
     * Recomputed only when error changes. An empty string still counts as an error.
     */
    val isError by derivedStateOf {
        error != null
    }

    fun isNotNull() = selected != null

    fun onSelect(member: GroupMember) {
        selected = member
    }

    fun error(message: String?) {
        error = message
    }

    /**
     * Sets the selection to null, not back to initial, so hasChanged becomes true whenever initial
     * was non-null. The error is left untouched.
     */
    fun reset() {
        selected = null
    }

    fun hasChanged() = selected != initial
}
