/*
 * Keeps seven composable lambdas as properties of one object, so each lambda is built once when
 * the object is first used and the same instance is returned on every read.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal object ComposableSingletonsExpenseDetailScreenKt {

    val lambda_1: @Composable () -> Unit = {
        ExpenseDetailScreenLambda1()
    }

    val lambda_2: @Composable () -> Unit = {
        ExpenseDetailScreenLambda2()
    }

    /**
     * Forwards the padding it receives unchanged to the called composable; lambda_6 does the same
     * for the error content.
     */
    val lambda_3: @Composable (PaddingValues) -> Unit = { paddings ->
        ExpenseDetailScreenLambda3(paddings)
    }

    val lambda_4: @Composable () -> Unit = {
        ExpenseDetailScreenLambda4()
    }

    val lambda_5: @Composable () -> Unit = {
        ExpenseDetailScreenLambda5()
    }

    val lambda_6: @Composable (PaddingValues) -> Unit = { paddings ->
        ExpenseDetailErrorContent(paddings)
    }

    val lambda_7: @Composable () -> Unit = {
        ExpenseDetailBackIcon()
    }
}
