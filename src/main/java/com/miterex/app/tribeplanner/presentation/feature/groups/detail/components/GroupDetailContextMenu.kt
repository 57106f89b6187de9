/*
 * Top-bar menu of the group detail screen. An icon button sets a remembered open flag, and the
 * DropdownMenu in the same 32dp box shows Edit and, when allowed, Delete.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R

/**
 * Menu of the group detail top bar. Delete is offered only when isDeletable is true.
 */
@Composable
fun GroupDetailContextMenu(
    isDeletable: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // Local to this composable, so the menu starts closed each time it enters composition.
    val isContextMenuOpen = remember { mutableStateOf(false) }

    // The DropdownMenu is placed inside this box, so it opens from the button's position.
    Box(modifier = Modifier.size(32.dp)) {
        IconButton(
            onClick = { isContextMenuOpen.value = true },
            content = ComposableSingletonsGroupDetailContextMenuKt.contextMenuIcon,
        )

        // Tapping outside or pressing back clears the flag and closes the menu.
        DropdownMenu(
            expanded = isContextMenuOpen.value,
            onDismissRequest = { isContextMenuOpen.value = false }
        ) {
            // Each item closes the menu before running its callback.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.edit)) },
                onClick = {
                    isContextMenuOpen.value = false
                    onEdit()
                }
            )
            // isDeletable is read on each recomposition, so a change shows or hides Delete even
            // while the menu is open.
            if (isDeletable) {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.delete)) },
                    onClick = {
                        isContextMenuOpen.value = false
                        onDelete()
                    }
                )
            }
        }
    }
}
