/*
 * Keeps composable lambdas for the expenses list screens as fields of a single object, so each
 * instance is built once and then shared by whatever reads it. Most fields point to lambdas
 * declared elsewhere. Two are defined here: lambda_7 builds a centered top app bar and uses
 * lambda_6 as its title text.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

// Shared composable lambda instances used by the expenses list screens.
object `ComposableSingletons$ExpensesListScreensKt` {

    internal val lambda_1: @Composable () -> Unit = expensesListScreensLambda1

    internal val lambda_2: @Composable () -> Unit = expensesListScreensLambda2

    internal val lambda_3: @Composable () -> Unit = expensesListScreensLambda3

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = expensesListScreensLambda4

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = expensesListScreensLambda5

    /**
     * Shows the localized expenses string in the theme's secondary displaySmall style, and
     * lambda_7 uses it as the bar title.
     */
    internal val lambda_6: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.expenses),
            style = TribePlannerTheme.typography.secondary.displaySmall,
        )
    }

    internal val lambda_7: @Composable () -> Unit = @Composable {
        // lambda_6 is read when this bar composes, not when the object is built, so field order
        // does not matter here; the 4 dp shadow takes the theme's onSurface color for both ambient
        // and spot.
        CenterAlignedTopAppBar(
            title = lambda_6,
            modifier = Modifier.shadow(
                elevation = 4.dp,
                ambientColor = TribePlannerTheme.colorScheme.onSurface,
                spotColor = TribePlannerTheme.colorScheme.onSurface,
            ),
        )
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = expensesListScreensLambda8

    internal val lambda_9: @Composable () -> Unit = expensesListScreensLambda9

    internal val lambda_10: @Composable () -> Unit = expensesListScreensLambda10

    internal val lambda_11: @Composable (PaddingValues) -> Unit = expensesListScreensLambda11
}
