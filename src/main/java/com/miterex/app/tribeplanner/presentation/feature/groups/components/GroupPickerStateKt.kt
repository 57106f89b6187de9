/*
 * Keeps a single group picker state per call site. The group argument only seeds the first
 * creation.
 */
@file:JvmName("GroupPickerStateKt")

package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

@Composable
fun rememberGroupPickerState(group: Group? = null) = remember { GroupPickerState(group) }
