/*
 * Shows a modal bottom sheet in which the expense owner confirms a payment that a payer reported.
 * The visible flag drives the sheet, but it is composed only while a payment is present. The
 * LaunchedEffect shows or hides the sheet state, and the sheet stays composed through its hide
 * animation. The body names the payer, underlines the amount and mentions the method when one is
 * given, then explains the validation. The verify button passes the payment to onValidate, and
 * cancel calls onDismiss. The two RowScope lambdas hold the cancel and verify labels.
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
import androidx.compose.material3.rememberModalBottomSheetState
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

internal val ValidatePaymentBottomSheetNegative: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.cancel),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}

internal val ValidatePaymentBottomSheetPositive: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.expense_payment_verify_button),
        style = TribePlannerTheme.typography.main.titleSmall
    )
}

@Composable
fun ValidatePaymentBottomSheet(
    visible: Boolean,
    payment: ExpenseDetailUiModel.Payment?,
    onValidate: (ExpenseDetailUiModel.Payment) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes show() open the sheet fully in one step.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The effect is keyed only on visible, so a new payment arriving while visible stays the same
    // does not rerun it. A null payment at launch hides the sheet instead of showing it.
    LaunchedEffect(visible) {
        if (payment == null || !visible) {
            bottomSheetState.hide()
        } else {
            bottomSheetState.show()
        }
    }

    // Checking for a payment here lets the body use payment without null checks, through a smart
    // cast. The isVisible check keeps the sheet on screen while its hide animates.
    if (payment != null && (visible || bottomSheetState.isVisible)) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = bottomSheetState
        ) {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(
                        id = R.string.expense_validate_payment
                    ),
                    style = TribePlannerTheme.typography.main.headlineSmall
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = buildAnnotatedString {
                        // The username is a format argument of text1, and text3 below uses the
                        // same argument.
                        append(
                            stringResource(
                                id = R.string.expense_payment_validation_text1,
                                payment.payer.username
                            ) + " "
                        )
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                            // The amount is formatted with the default locale, so 20.0 shows as
                            // 20.00 € or 20,00 €.
                            append(String.format("%.2f €", payment.amount))
                        }
                        // A blank method, whether empty or whitespace only, drops the whole method
                        // sentence.
                        if (payment.method.isNotBlank()) {
                            append(
                                " " + stringResource(
                                    id = R.string.expense_payment_validation_text2,
                                    payment.method
                                )
                            )
                        }
                    },
                    style = TribePlannerTheme.typography.main.titleMedium
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(
                        id = R.string.expense_payment_validation_text3,
                        payment.payer.username
                    ),
                    textAlign = TextAlign.Justify,
                    style = TribePlannerTheme.typography.main.bodyMedium
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = onDismiss,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = TribePlannerTheme.colorScheme.error
                        )
                    ) {
                        Text(
                            stringResource(id = R.string.cancel)
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // Unlike cancel, this button does not call onDismiss. The sheet closes only
                    // when the caller changes visible.
                    Button(onClick = {
                        onValidate(payment)
                    }, modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(id = R.string.expense_payment_verify_button)
                        )
                    }
                }
            }
        }
    }
}
