/*
 * Draws a full-width tab row with one tab per GroupDetailTab entry, each showing a localized label
 * and an icon, and highlights the selected one. GroupDetailTabs maps each entry to its text and
 * icon and passes them to the private TabItem, which draws the tab and its highlight. The
 * selection is not kept here: the caller supplies selected and receives the tapped tab through
 * onTabSelected, so the highlight moves only once the caller passes the new value back.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.MonetizationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailTab

@Composable
fun GroupDetailTabs(
  selected: GroupDetailTab,
  onTabSelected: (GroupDetailTab) -> Unit,
) {
  // Position of selected in enum declaration order; because selected is an enum value it is always
  // found, so the index is never -1.
  val selectedTabIndex = GroupDetailTab.entries.indexOf(selected)
  TabRow(selectedTabIndex = selectedTabIndex, modifier = Modifier.fillMaxWidth()) {
    // Both when blocks below have no else branch, so any new GroupDetailTab entry fails to compile
    // until it is given a label and an icon.
    GroupDetailTab.entries.forEach { tab ->
      val text = when (tab) {
        GroupDetailTab.Expenses -> stringResource(R.string.expenses)
        GroupDetailTab.Events -> stringResource(R.string.events)
      }
      val icon = when (tab) {
        GroupDetailTab.Expenses -> Icons.Rounded.MonetizationOn
        GroupDetailTab.Events -> Icons.Rounded.Event
      }
      
      // isSelected comes from the same selected value as selectedTabIndex, so this highlight stays
      // on the same tab as TabRow's own indicator.
      TabItem(
        text = text,
        icon = icon,
        isSelected = tab == selected,
        onClick = { onTabSelected(tab) }
      )
    }
  }
}

@Composable
private fun TabItem(
  text: String,
  icon: ImageVector,
  isSelected: Boolean,
  onClick: () -> Unit
) {
  // The outer Surface is transparent and only makes the whole tab clickable; the inner Surface
  // draws the visible pill, primaryContainer at half alpha when selected.
  Surface(
    onClick = onClick,
    modifier = Modifier.padding(vertical = 8.dp),
    shape = RoundedCornerShape(8.dp),
    color = Color.Transparent
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.Top
    ) {
      // Selected indicator
      Surface(
        shape = RoundedCornerShape(16.dp),
        color = if (isSelected) TribePlannerTheme.colorScheme.primaryContainer.copy(alpha = 0.5f) else Color.Transparent
      ) {
        Row(
          modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The icon and the label share the same tint rule, so both dim to 70% alpha together
          // when the tab is not selected.
          Icon(
            imageVector = icon,
            contentDescription = text,
            tint = if (isSelected) TribePlannerTheme.colorScheme.onPrimaryContainer else TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
          )
          Spacer(Modifier.width(8.dp))
          Text(
            text = text,
            style = TribePlannerTheme.typography.main.titleLarge,
            color = if (isSelected) TribePlannerTheme.colorScheme.onPrimaryContainer else TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
          )
        }
      }
    }
  }
}

@Preview
@Composable
private fun GroupDetailTabLayoutPreview() = TribePlannerTheme {
  GroupDetailTabs(
    selected = GroupDetailTab.Expenses,
    onTabSelected = {}
  )
}
