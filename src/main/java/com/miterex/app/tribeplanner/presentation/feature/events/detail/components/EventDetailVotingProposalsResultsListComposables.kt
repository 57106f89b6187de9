/*
 * Provides two identical 4 dp vertical spacers, each usable as an item in a lazy list.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object EventDetailVotingProposalsResultsListComposables {
    /**
     * Sets only a height of 4 dp and no width, so it adds vertical space alone.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(4.dp),
        )
    }
    /**
     * Identical to lambda1; keep both heights in step if the spacing changes.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(4.dp),
        )
    }
}
