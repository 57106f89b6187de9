/*
 * Read-only exposed dropdown. The field shows the username of state.selected, or an empty string
 * when nothing is selected. Tapping the field toggles a local expanded flag that opens a
 * DropdownMenu the width of the field. The menu body comes from GroupMemberPickerMenuContent,
 * which receives the members, the state and the expanded flag. CollapseMenu(expanded) supplies the
 * dismiss handler.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Dropdown for choosing one of members. The choice is written into state.selected, and
 * state.error is shown under the field while state.isError is true.
 */
@Composable
fun GroupMemberPicker(
    state: GroupMemberPickerState,
    members: List<GroupMember>,
    modifier: Modifier = Modifier,
    placeholder: String,
    enabled: Boolean = true,
) {
    // The open flag lives here, not in state, so it resets to closed whenever the picker leaves
    // composition.
    val expanded = remember { mutableStateOf(false) }

    Column(modifier = modifier) {
        // Toggling is ignored while disabled, so a disabled picker never opens.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { if (enabled) expanded.value = !expanded.value },
        ) {
            // onValueChange does nothing and readOnly is set, so the text can only change through
            // state.selected. PrimaryNotEditable anchors the menu to the field without raising a
            // keyboard, and passing enabled leaves the anchor inert when disabled.
            OutlinedTextField(
                value = state.selected?.username ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled),
                enabled = enabled,
                readOnly = true,
                label = { Text(text = placeholder) },
                leadingIcon = groupMemberPickerIcon,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                isError = state.isError,
            )

            // exposedDropdownSize matches the menu width to the anchor field.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = CollapseMenu(expanded),
                modifier = Modifier.exposedDropdownSize(),
            ) {
                // The menu content receives the same state and expanded objects this picker reads.
                GroupMemberPickerMenuContent(members, state, expanded)
            }
        }

        // The error block animates in and out with state.isError. A null state.error falls back to
        // empty text, so isError with no message shows only the 4dp gap.
        AnimatedVisibility(state.isError) {
            Column {
                // The gap sits inside the animated block, so it collapses together with the
                // message.
                Spacer(Modifier.height(4.dp))
                Text(
                    text = state.error ?: "",
                    color = TribePlannerTheme.colorScheme.error,
                    style = TribePlannerTheme.typography.main.labelSmall,
                )
            }
        }
    }
}
