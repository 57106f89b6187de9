/*
 * Provides one shared label lambda for the button that creates a new event.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Singleton lambdas for GroupDetailsEvents.kt
 */
internal object ComposableSingletonsGroupDetailsEventsKt {
  /**
   * The RowScope receiver lets this be passed straight into a Row-based content slot. It shows the
   * localized create-event text in the theme's titleMedium style.
   */
  @JvmField
  val createEventButtonLabel: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.create_new_event_button),
          style = TribePlannerTheme.typography.main.titleMedium,
      )
  }
}
