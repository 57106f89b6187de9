/*
 * Holds two shared label lambdas for the group's expenses section. One is the create-expense
 * button label and the other is a small pending-actions tag. Both read their text and style from
 * resources and the theme when composed.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Singleton lambdas for GroupDetailsExpenses.kt
 */
internal object ComposableSingletonsGroupDetailsExpensesKt {
  /**
   * Built the same way as the create-event label, as RowScope content with titleMedium text, so
   * the two create buttons look alike.
   */
  @JvmField
  val createExpenseButtonLabel: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.create_new_expense_button),
          style = TribePlannerTheme.typography.main.titleMedium,
      )
  }

  /**
   * Has no RowScope receiver, so it fits a plain composable slot. With maxLines set to 1 and
   * ellipsis overflow, a long translation is cut off with "…" rather than wrapping inside its
   * padded box.
   */
  @JvmField
  val pendingActionsLabel: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.expense_pending_actions),
          modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = TribePlannerTheme.typography.main.bodySmall,
      )
  }
}
