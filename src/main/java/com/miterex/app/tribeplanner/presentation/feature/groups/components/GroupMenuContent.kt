/*
 * Renders the body of a dropdown menu as one row per group, each showing the group's name and a
 * cropped round image that falls back to a local group drawable. Clicking a row first hands the
 * group to the picker state's onSelect and then sets the shared expanded flag to false, so the
 * selection is recorded before the menu closes. The flag is the same kind of MutableState that
 * CollapseMenu clears, so either can close the menu. The class is called with a ColumnScope,
 * matching a dropdown's content lambda.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

// Dropdown content listing the groups; selecting one notifies the state and closes the menu.
internal class GroupMenuContent(
    private val groups: List<Group>,
    private val state: GroupPickerState,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A 4dp spacer above the rows and another below them pad the list; with an empty groups
        // list, only these two spacers render, giving an 8dp-tall body.
        Spacer(modifier = Modifier.height(4.dp))
        // Rows follow the list's order exactly, and a group listed twice appears twice, since
        // nothing filters or keys the items.
        groups.forEach { group ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = group.name,
                        modifier = Modifier.padding(start = 16.dp),
                        style = TribePlannerTheme.typography.main.bodyLarge,
                    )
                },
                onClick = {
                    state.onSelect(group)
                    expanded.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                leadingIcon = {
                    RoundAsyncImage(
                        model = group.imageUrl,
                        modifier = Modifier.size(50.dp),
                        contentScale = ContentScale.Crop,
                        shadowElevation = 4.dp,
                        contentDescription = group.name,
                        fallback = painterResource(id = R.drawable.group),
                    )
                },
            )
        }
        // This closing spacer mirrors the one above the rows, keeping the padding at the top and
        // bottom equal.
        Spacer(modifier = Modifier.height(4.dp))
    }
}
