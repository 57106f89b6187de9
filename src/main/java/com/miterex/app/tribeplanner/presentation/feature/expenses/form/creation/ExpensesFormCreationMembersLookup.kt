package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

/**
 * A lookup function for group members by group ID.
 */
private class ExpensesFormCreationMembersLookup(
    private val uiState: ExpensesFormCreationUiState.Idle
) : (String) -> List<GroupMember>? {

    override fun invoke(id: String): List<GroupMember>? {
        // Returns null, not an empty list, when the group ID has no entry in the map.
        return uiState.membersByGroupMap[id]
    }
}
