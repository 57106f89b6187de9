/*
 * Shows a tappable banner telling the user they have payments to make, with a see-all text button.
 * Both the whole surface and the button call the same onClick. The background is the error colour
 * at 0.3 alpha composited over the surface colour, which gives an opaque tint that does not depend
 * on what lies beneath. PaymentPendingBannerActionButton is a separate error-coloured pay-now
 * label for a RowScope slot, such as a button's content.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

internal val PaymentPendingBannerActionButton: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.expense_payments_pay_now),
        color = TribePlannerTheme.colorScheme.error,
        style = TribePlannerTheme.typography.main.titleMedium
    )
}

@Composable
internal fun PaymentPendingBanner(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  Surface(
    modifier = modifier,
    onClick = onClick,
    shape = RoundedCornerShape(8.dp),
    color = TribePlannerTheme.colorScheme.error
      .copy(alpha = 0.3f)
      .compositeOver(TribePlannerTheme.colorScheme.surface),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      // The text takes the remaining width and ellipsizes after two lines, so the button always
      // keeps its room.
      Text(
        text = stringResource(R.string.expense_payments_to_make),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = TribePlannerTheme.typography.main.titleMedium,
        modifier = Modifier.weight(1f)
      )
      Spacer(Modifier.width(8.dp))
      TextButton(onClick) { Text(stringResource(R.string.action_see_all)) }
    }
  }
}
