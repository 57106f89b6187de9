/*
 * Holds a reusable lazy-list item body that draws only a blank spacer 4 dp tall.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Its LazyItemScope receiver lets it be passed directly as an item's content.
 */
val eventDetailProposalsSpacerItem1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(4.dp))
}
