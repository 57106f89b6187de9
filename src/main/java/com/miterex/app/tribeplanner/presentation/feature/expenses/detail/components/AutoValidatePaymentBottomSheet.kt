/*
 * Shows a modal bottom sheet asking the expense owner to confirm a payment, naming the payer and
 * showing the amount inside the text. The caller controls visibility: the sheet opens only when
 * visible is true and payment is non-null. Cancel and swipe dismissal both report through
 * onDismiss, and the confirm button passes the payment to onValidate. One sheet state is shared by
 * the show/hide effect and the composition check, so the hide animation can finish before the
 * sheet leaves the tree. Two row-scoped label lambdas with titleSmall text are also exposed inside
 * the module.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel

@Composable
fun AutoValidatePaymentBottomSheet(
    visible: Boolean,
    payment: ExpenseDetailUiModel.Payment?,
    onValidate: (ExpenseDetailUiModel.Payment) -> Unit,
    onDismiss: () -> Unit,
) {
    // Skipping the partial state makes show() open the sheet straight to full height instead of
    // stopping halfway.
    val modalBottomSheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The effect is keyed on visible only, so a new payment arriving while visible does not rerun
    // it. show and hide suspend for their animations, and a null payment always leads to hide.
    LaunchedEffect(visible) {
        if (payment != null && visible) modalBottomSheetState.show() else modalBottomSheetState.hide()
    }

    // Keep the sheet composed while it is still animating out after being hidden
    if (payment != null && (visible || modalBottomSheetState.isVisible)) {
        // Swiping down or tapping the scrim calls onDismiss. The sheet never clears visible
        // itself, so the caller is expected to turn it off.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = modalBottomSheetState
        ) {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.expense_validate_payment),
                    style = TribePlannerTheme.typography.main.headlineSmall
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Builds one paragraph from two translated fragments around the amount, and only
                // the amount is underlined. With amount 12.5 the middle reads "12.50 €".
                // String.format uses the default locale, so the decimal separator may be a comma.
                val autovalidateText = buildAnnotatedString {
                    append(stringResource(R.string.expense_owner_autovalidate_payment_text1, payment.payer.username) + " ")
                    withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(String.format("%.2f €", payment.amount))
                    }
                    append(" " + stringResource(R.string.expense_owner_autovalidate_payment_text2))
                }
                Text(
                    text = autovalidateText,
                    style = TribePlannerTheme.typography.main.titleMedium,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.expense_owner_autovalidate_payment_text3, payment.payer.username),
                    style = TribePlannerTheme.typography.main.bodyMedium,
                    textAlign = TextAlign.Justify
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel uses the same onDismiss path as a swipe, so the caller cannot tell
                    // the two apart.
                    TextButton(
                        onClick = onDismiss,
                        colors = ButtonDefaults.textButtonColors(contentColor = TribePlannerTheme.colorScheme.error),
                        content = { Text(stringResource(R.string.cancel)) }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // payment is known to be non-null here because of the check above. The sheet
                    // does not close itself after validating; that is left to the caller.
                    Button(
                        onClick = { onValidate(payment) },
                        modifier = Modifier.fillMaxWidth(),
                        content = { Text(stringResource(R.string.expense_payment_verify_button)) }
                    )
                }
            }
        }
    }
}

/**
 * Row-scoped label with the cancel text in titleSmall style, for use as button content.
 */
internal val AutoValidatePaymentBottomSheetNegative: @Composable RowScope.() -> Unit =
    @Composable {
        Text(
            stringResource(R.string.cancel),
            style = TribePlannerTheme.typography.main.titleSmall
        )
    }

/**
 * Confirm-side counterpart of the label above, using the verify string and the same titleSmall
 * style.
 */
internal val AutoValidatePaymentBottomSheetPositive: @Composable RowScope.() -> Unit =
    @Composable {
        Text(
            stringResource(R.string.expense_payment_verify_button),
            style = TribePlannerTheme.typography.main.titleSmall
        )
    }
