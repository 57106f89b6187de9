package com.miterex.app.tribeplanner.presentation.feature.profile.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Holds the cancel and modify button contents as single shared lambdas. They capture no state, so
 * one instance can serve every composition of the change password sheet.
 */
internal object `ComposableSingletons$ChangePasswordBottomSheetKt` {
    /**
     * Content of the cancel text button in the change password bottom sheet.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel),
            style = TribePlannerTheme.typography.main.titleSmall
        )
    }

    /**
     * Content of the modify button in the change password bottom sheet.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.profile_modify_button),
            style = TribePlannerTheme.typography.main.titleSmall
        )
    }
}
