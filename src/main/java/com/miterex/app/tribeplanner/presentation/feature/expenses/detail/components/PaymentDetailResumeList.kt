/*
 * Renders the payments summary of an expense: a title, the current user's row, and then one row
 * per other payer. PaymentDetailResumeItem draws each row. It colours the amount text by payment
 * state, shows a check or error icon, and gives the expense owner a validate chip on pending
 * payments. A click on a row reaches one of three callbacks: onRegisterPayment for the user's own
 * row, onValidate for a pending payment and onAutoValidate otherwise. On an archived expense every
 * element is dimmed to 0.38 alpha and no row is clickable. PaymentDetailResumeListHeader is a
 * standalone warning-coloured validate-payment label.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.common.theme.warning
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel

/**
 * A padded label in the theme's warning colour. It is separate content: PaymentDetailResumeList
 * does not place it itself.
 */
internal val PaymentDetailResumeListHeader: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.expense_validate_payment),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        style = TribePlannerTheme.typography.main.titleMedium,
        color = TribePlannerTheme.colorScheme.warning,
    )
}

@Composable
fun PaymentDetailResumeList(
  detail: ExpenseDetailUiModel,
  modifier: Modifier = Modifier,
  onValidate: (ExpenseDetailUiModel.Payment) -> Unit,
  onAutoValidate: (ExpenseDetailUiModel.Payment) -> Unit,
  onRegisterPayment: () -> Unit,
) {
  // Passed to userPrompt, which reads its pending-validation string through Context.getString.
  val context = LocalContext.current
  Column(modifier = modifier) {
    Text(
      text = buildAnnotatedString {
        append(stringResource(id = R.string.expense_payments_summary_title))
        // The installment suffix appears only for more than one quota. With numOfQuotas at 3, the
        // installments string is appended in the smaller body-medium size; null or 1 leaves the
        // title as it is.
        if (detail.numOfQuotas != null && detail.numOfQuotas > 1) withStyle(SpanStyle(fontSize = TribePlannerTheme.typography.main.bodyMedium.fontSize)) {
          append(" " + stringResource(id = R.string.recurring_expense_installments, detail.numOfQuotas))
        }
      },
      color = if (detail.isArchived) TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f) else TribePlannerTheme.colorScheme.onSurface,
      style = TribePlannerTheme.typography.main.titleLarge,
    )
    Spacer(modifier = Modifier.height(16.dp))
    Column(modifier = Modifier.fillMaxWidth()) {
      // The user's own row is named with the localized you-string and may add a pending note to
      // its amount. It is clickable only while the user owes and the expense is not archived. Its
      // onValidate is empty, so a click on this row while it is Pending does nothing, because the
      // item routes Pending clicks to onValidate.
      PaymentDetailResumeItem(
        image = detail.userPayment.payer.imageUrl,
        name = stringResource(R.string.you),
        text = userPrompt(payment = detail.userPayment, context = context),
        state = detail.userPayment.state,
        isArchived = detail.isArchived,
        isUserOwner = detail.userIsOwner,
        isUser = true,
        isClickEnabled = detail.userOwes && !detail.isArchived,
        onValidate = { },
        onClick = onRegisterPayment,
      )
      // Another payer's row is clickable only by the expense owner, only while that payment is not
      // Ok and only when the expense is not archived. A Pending click validates the payment; an
      // Error click goes to onAutoValidate.
      detail.otherPayments.forEach { payment ->
        Spacer(modifier = Modifier.height(8.dp))
        PaymentDetailResumeItem(
          image = payment.payer.imageUrl,
          name = payment.payer.username,
          text = buildAnnotatedString { append(String.format(payment.prompt + " %.2f €", payment.amount)) },
          state = payment.state,
          isArchived = detail.isArchived,
          isUserOwner = detail.userIsOwner,
          isUser = false,
          isClickEnabled = detail.userIsOwner && payment.state != ExpenseDetailUiModel.PaymentState.Ok && !detail.isArchived,
          onValidate = { onValidate(payment) },
          onClick = { onAutoValidate(payment) },
        )
      }
      Spacer(modifier = Modifier.height(8.dp))
    }
  }
}

/**
 * Uses the same prompt-plus-amount text as the other rows. When the payment is Pending, a second
 * line adds the pending-validation note in the smaller body-small size. The function is composable
 * so that it can read the theme typography.
 */
@Composable
private fun userPrompt(payment: ExpenseDetailUiModel.Payment, context: Context) =
  buildAnnotatedString {
    append(String.format(payment.prompt + " %.2f €", payment.amount))
    if (payment.state == ExpenseDetailUiModel.PaymentState.Pending) withStyle(SpanStyle(fontSize = TribePlannerTheme.typography.main.bodySmall.fontSize)) { append("\n(" + context.getString(R.string.expense_payment_pending_validation) + ")") }
  }

/**
 * Lays out one payer row. The avatar and name take the free width on the left, and the
 * state-coloured amount text with its icon sits on the right. An optional validate chip appears
 * beneath the amount.
 */
@Composable
private fun PaymentDetailResumeItem(
  image: String?,
  name: String,
  text: AnnotatedString,
  state: ExpenseDetailUiModel.PaymentState,
  isArchived: Boolean,
  isUserOwner: Boolean,
  isUser: Boolean,
  isClickEnabled: Boolean,
  onValidate: () -> Unit,
  onClick: () -> Unit,
) {
  // Used only to top-align the outer row, so the avatar and name stay level with the amount line
  // when the chip adds height below it.
  val isValidateButtonVisible = isUserOwner && state == ExpenseDetailUiModel.PaymentState.Pending
  // Pending payments are validated on click; any other state triggers the regular action.
  val onItemClick = remember(state, onValidate, onClick) {
    {
      if (state == ExpenseDetailUiModel.PaymentState.Pending) onValidate() else onClick()
    }
  }
  // When enabled is false the Surface ignores clicks, so isClickEnabled decides whether
  // onItemClick can run at all. The transparent colour leaves only the ripple and the rounded
  // shape visible.
  Surface(
    onClick = onItemClick,
    modifier = Modifier.fillMaxWidth(),
    enabled = isClickEnabled,
    shape = RoundedCornerShape(4.dp),
    color = Color.Transparent,
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 4.dp, vertical = 8.dp),
      verticalAlignment = if (isValidateButtonVisible) Alignment.Top else Alignment.CenterVertically,
    ) {
      Row(
        modifier = Modifier.weight(1f),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        RoundAsyncImage(
          model = image,
          modifier = Modifier
            .size(40.dp)
            .alpha(if (isArchived) 0.38f else 1f),
          contentScale = ContentScale.Crop,
          fallback = painterResource(id = R.drawable.user),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A long name wraps to two lines and is then ellipsized.
        Text(
          text = name,
          color = if (isArchived) TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f) else TribePlannerTheme.colorScheme.onSurface,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = TribePlannerTheme.typography.main.titleMedium,
        )
      }
      Spacer(modifier = Modifier.width(8.dp))
      Column {
        Row(
          modifier = Modifier.align(Alignment.End),
          verticalAlignment = Alignment.Top,
        ) {
          Text(
            text = text,
            color = when (state) {
              ExpenseDetailUiModel.PaymentState.Ok -> TribePlannerTheme.colorScheme.onSurface
              ExpenseDetailUiModel.PaymentState.Pending -> TribePlannerTheme.colorScheme.warning
              ExpenseDetailUiModel.PaymentState.Error -> TribePlannerTheme.colorScheme.error
            }.copy(alpha = if (isArchived) 0.38f else 1f),
            textAlign = TextAlign.End,
          )
          // The error icon appears only on the user's own row, while Ok shows the check on any
          // row. Otherwise a 28dp spacer stands in for the 24dp icon plus its 4dp gap, so amounts
          // line up across rows.
          if (isUser && state == ExpenseDetailUiModel.PaymentState.Error) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
              imageVector = Icons.Rounded.ErrorOutline,
              contentDescription = stringResource(R.string.expense_owe),
              tint = TribePlannerTheme.colorScheme.error.copy(alpha = if (isArchived) 0.38f else 1f),
            )
          } else if (state == ExpenseDetailUiModel.PaymentState.Ok) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
              imageVector = Icons.Rounded.CheckCircleOutline,
              contentDescription = stringResource(R.string.expense_paid),
              tint = TribePlannerTheme.colorScheme.primary.copy(alpha = if (isArchived) 0.38f else 1f),
            )
          } else Spacer(modifier = Modifier.width(28.dp))
        }
        // Unlike isValidateButtonVisible, this also requires a non-archived expense. An archived
        // pending row therefore keeps the top alignment but shows no chip.
        if (isUserOwner && state == ExpenseDetailUiModel.PaymentState.Pending && !isArchived) {
          Row(
            modifier = Modifier.align(Alignment.End),
            verticalAlignment = Alignment.Top,
          ) {
            // The chip calls onValidate directly, with its own click handling separate from the
            // row's Surface.
            Surface(
              onClick = onValidate,
              shape = RoundedCornerShape(8.dp),
              border = BorderStroke(1.dp, color = TribePlannerTheme.colorScheme.warning),
            ) {
              Box(
                modifier = Modifier.padding(vertical = 4.dp, horizontal = 4.dp),
              ) {
                Text(
                  text = stringResource(R.string.expense_validate_payment),
                  color = TribePlannerTheme.colorScheme.warning,
                  style = TribePlannerTheme.typography.main.labelSmall,
                )
              }
            }
            // Matches the 28dp icon slot above, so the chip's right edge lines up with the amount
            // text.
            Spacer(modifier = Modifier.width(28.dp))
          }
        }
      }
    }
  }
}
