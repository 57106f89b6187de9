/*
 * Exposes membersByGroupMap as a group-id lookup function.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

import androidx.compose.runtime.Composable

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

/**
 * Returns null for an id absent from the map.
 */
@Composable
private fun GroupMembersLookup(
  uiState: ExpensesFormEditionUiState.Idle
): (String) -> List<GroupMember>? = { id -> uiState.membersByGroupMap[id] }
