package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Title content for the profile top bar; ProfileTopBar passes it as the
 * CenterAlignedTopAppBar title.
 */
@Suppress("ktlint:standard:function-naming")
internal val ProfileTopBarTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.profile),
        style = TribePlannerTheme.typography.secondary.displaySmall
    )
}
