/*
 * Holds one shared composable lambda that draws a rounded vertical-ellipsis menu icon. Callers can
 * pass this same instance wherever an icon slot is needed instead of building a new lambda on
 * every composition.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Singleton lambdas for GroupDetailContextMenu.kt
 */
internal object ComposableSingletonsGroupDetailContextMenuKt {
  /**
   * The label and tint are read each time the lambda composes, not when the object is created. So
   * the tint follows whatever TribePlannerTheme provides at that point.
   */
  @JvmField
  val contextMenuIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Rounded.MoreVert,
          contentDescription = stringResource(R.string.menu),
          tint = TribePlannerTheme.colorScheme.onSurface,
      )
  }
}
