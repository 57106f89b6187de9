/*
 * Shows a modal bottom sheet where the current user reports paying what they owe on an expense.
 * The caller drives it through visible, and a LaunchedEffect animates the sheet state to match.
 * The sheet stays composed until its hide animation has finished. Inside are a title naming the
 * expense owner, the user's amount, an explanation and a payment method picker. The notify button
 * hands the picked PaymentMethod to onPay and then calls onDismiss. The two RowScope lambdas hold
 * cancel and notify labels in the title-small style for use in button slots.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import android.content.Context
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
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel

internal val PayBottomSheetNegative: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.cancel),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}

internal val PayBottomSheetPositive: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.expense_payment_notify_button),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}

@Composable
fun PayBottomSheet(
    visible: Boolean,
    detail: ExpenseDetailUiModel,
    onPay: (PaymentMethod) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes show() go straight to the fully expanded state, so the sheet
    // never rests half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The picker writes its choice into this state, and the notify button reads it back through
    // selected and isNotNull().
    val pickerState = rememberPaymentMethodPickerState()
    // Only title() uses this: it builds its text outside composition, so it needs
    // Context.getString instead of stringResource.
    val context = LocalContext.current

    // The effect is keyed on visible, so each change restarts it and cancels any show or hide
    // still running for the previous value.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Keep the sheet composed while it animates out after being hidden
    if (visible || sheetState.isVisible) {
        // A swipe-down or scrim tap only reports back through onDismissRequest. The sheet leaves
        // composition only once visible is false and the hide animation has ended.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState
        ) {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    title(detail, context),
                    style = TribePlannerTheme.typography.main.titleMedium,
                )
                Spacer(Modifier.height(8.dp))
                // String.format uses the default locale, so an amount of 12.5 shows as 12.50 € or
                // 12,50 € depending on the decimal separator, while the euro sign stays fixed.
                Text(
                    String.format(
                        "%.2f €", detail.userPayment.amount
                    ), style = TribePlannerTheme.typography.main.titleLarge
                )
                Spacer(Modifier.height(16.dp))
                // Three separate strings are joined with single spaces into one justified
                // paragraph.
                val payExplanationText = stringResource(R.string.expense_pay_text1) + " " +
                        stringResource(R.string.expense_pay_text2) + " " +
                        stringResource(R.string.expense_pay_text3)
                Text(
                    payExplanationText, style = TribePlannerTheme.typography.main.bodyMedium,
                    textAlign = TextAlign.Justify
                )
                Spacer(Modifier.height(16.dp))
                val paymentMethodLabel = stringResource(R.string.expense_payment_method)
                // The picker offers every PaymentMethod entry, in declaration order.
                PaymentMethodPicker(
                    state = pickerState,
                    methods = PaymentMethod.entries,
                    modifier = Modifier.fillMaxWidth(),
                    label = paymentMethodLabel
                )
                Spacer(Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TextButton(
                        onClick = onDismiss,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = TribePlannerTheme.colorScheme.error
                        )
                    ) {
                        Text(stringResource(R.string.cancel))
                    }
                    Spacer(Modifier.width(16.dp))
                    // If nothing is selected, a click still closes the sheet without calling
                    // onPay. The enabled flag ties the button to the picker state.
                    Button(
                        onClick = {
                            pickerState.selected?.let {
                                onPay(it)
                            }
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = pickerState.isNotNull(),
                    ) {
                        Text(stringResource(R.string.expense_payment_notify_button))
                    }
                }
            }
        }
    }
}

/**
 * Builds the owe text, the owner's username underlined, and then the amount-owed text, joining
 * each part with one space.
 */
private fun title(expense: ExpenseDetailUiModel, context: Context) = buildAnnotatedString {
    append(context.getString(R.string.expense_you_owe_text) + " ")
    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
        append(expense.owner.username)
    }
    append(" " + context.getString(R.string.expense_amount_owed_text))
}
