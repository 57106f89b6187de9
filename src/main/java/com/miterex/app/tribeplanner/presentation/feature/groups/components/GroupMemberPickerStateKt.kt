/*
 * Keeps one picker state across recompositions. Since remember has no keys, a later, different
 * member argument is ignored.
 */
@file:JvmName("GroupMemberPickerStateKt")

package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

@Composable
fun rememberGroupMemberPickerState(member: GroupMember? = null) = remember { GroupMemberPickerState(member) }
