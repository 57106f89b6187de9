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

internal object EventDetailProposalsListComposables {
    /**
     * The LazyItemScope receiver lets it be emitted as a list item.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
    }
    /**
     * Same height as lambda1; the two differ only in which instance is used.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
    }
}
