/*
 * Renders one dropdown row per member, in list order, each with a 50dp cropped round avatar and
 * the username beside it; the local user drawable is the fallback image. A click first hands the
 * member to the picker state's onSelect, then writes false to the shared expanded flag that the
 * caller's menu reads to hide itself. As a ColumnScope extension it must be called from column
 * content, such as a dropdown menu's body.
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

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

// Dropdown content of the member picker: one item per member, selecting it closes the menu.
@Composable
internal fun ColumnScope.GroupMemberPickerMenuContent(
    members: List<GroupMember>,
    state: GroupMemberPickerState,
    expanded: MutableState<Boolean>
) {
    // With an empty member list only the two 4dp spacers render, leaving an 8dp blank menu.
    Spacer(modifier = Modifier.height(4.dp))
    // Duplicate members in the list produce duplicate rows.
    members.forEach { member ->
        DropdownMenuItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            text = {
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = member.username,
                    style = TribePlannerTheme.typography.main.bodyLarge
                )
            },
            leadingIcon = {
                RoundAsyncImage(
                    modifier = Modifier.size(50.dp),
                    model = member.imageUrl,
                    shadowElevation = 4.dp,
                    contentDescription = member.username,
                    fallback = painterResource(R.drawable.user),
                    contentScale = ContentScale.Crop
                )
            },
            onClick = {
                state.onSelect(member)
                expanded.value = false
            }
        )
    }

    // Mirrors the top spacer, so the list has even vertical padding.
    Spacer(modifier = Modifier.height(4.dp))
}
