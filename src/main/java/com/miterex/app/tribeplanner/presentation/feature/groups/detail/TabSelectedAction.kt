/*
 * Handles a tab choice by launching an animated pager scroll to the tab's ordinal and storing the
 * tab in shared state.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabSelectedAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val tabSelected: MutableState<GroupDetailTab>
): (GroupDetailTab) -> Unit {
    override fun invoke(tab: GroupDetailTab) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(tab.ordinal)
        }
        // This runs at once, before the launched scroll has finished.
        tabSelected.value = tab
    }
}
