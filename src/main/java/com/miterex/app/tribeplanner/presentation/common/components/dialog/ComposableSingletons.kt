/*
 * Holds two reusable composable lambdas, each drawing a 40 dp rounded warning icon tinted with the
 * theme's error colour. Each nested object creates its instance once, when the object is first
 * accessed, so the dialogs reuse one lambda rather than building a new one on every recomposition.
 */
package com.miterex.app.tribeplanner.presentation.common.components.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

internal object ComposableSingletons {
    // Warning icon shown at the top of the basic confirmation dialog
    internal object BasicConfirmationDialogKt {
        /**
         * The fixed key labels this lambda's composition group and differs from the critical
         * dialog's key.
         */
        internal val lambda_1 = composableLambdaInstance(
            key = -1718784711,
            tracked = false
        ) @Composable {
            // The content description reuses the delete string, so screen readers announce the
            // icon as deletion.
            Icon(
                imageVector = Icons.Rounded.Warning,
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier.size(40.dp),
                tint = TribePlannerTheme.colorScheme.error
            )
        }
    }

    // Warning icon shown at the top of the critical confirmation dialog
    internal object CriticalConfirmationDialogKt {
        internal val lambda_1 = composableLambdaInstance(
            key = 1785106955,
            tracked = false
        ) @Composable {
            // This body matches the basic dialog's icon but is a separate instance, so editing one
            // leaves the other unchanged.
            Icon(
                imageVector = Icons.Rounded.Warning,
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier.size(40.dp),
                tint = TribePlannerTheme.colorScheme.error
            )
        }
    }
}
