/*
 * Creates a GroupMemberSelectorState once per composition. The list is read only the first time,
 * so later values of it leave the selection unchanged.
 */
@file:JvmName("GroupMemberSelectorStateKt")

package com.miterex.app.tribeplanner.presentation.feature.groups.form.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp

@Composable
fun rememberGroupMemberSelectorState(
    list: List<ContactWithApp> = emptyList()
) = remember { GroupMemberSelectorState(list) }
