/*
 * Keeps one self-contained composable that shows GroupDetailTabs with its own local selection,
 * starting on the Events tab. Tapping a tab writes the choice into that state, which recomposes
 * the tabs with the new selection.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailTab

/**
 * Singleton lambdas for GroupDetailTabs.kt
 */
internal object ComposableSingletonsGroupDetailTabsKt {
  /**
   * The selection is held in remember, so each place that composes this lambda gets its own
   * independent tab state. That state survives recomposition but resets once the lambda leaves
   * composition.
   */
  @JvmField
  val lambda_1: @Composable () -> Unit = {
      var selectedTab by remember { mutableStateOf(GroupDetailTab.Events) }
      // Remembered so the same callback instance is reused across recompositions
      val updateSelectedTab: (GroupDetailTab) -> Unit = remember { { selectedTab = it } }
      GroupDetailTabs(selected = selectedTab, onTabSelected = updateSelectedTab)
  }
}
