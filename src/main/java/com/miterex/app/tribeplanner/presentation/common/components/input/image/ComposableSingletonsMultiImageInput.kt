/*
 * Holds three fixed composable icon lambdas for attach and delete actions. They are object fields,
 * so all callers share the same instances. Each label is read from string resources at composition
 * time, so it follows the current locale.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.image

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachFile
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.ImageSearch
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

internal object `ComposableSingletons$MultiImageInputKt` {

    /**
     * Shares the attach_file label with the ImageSearch icon below, so screen readers announce
     * both alike.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.AttachFile,
            contentDescription = stringResource(R.string.attach_file),
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ImageSearch,
            contentDescription = stringResource(R.string.attach_file),
        )
    }

    /**
     * Unlike the two icons above, this one sets an explicit tint, the theme's error color; the
     * others take the surrounding content color.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Cancel,
            contentDescription = stringResource(id = R.string.delete),
            tint = TribePlannerTheme.colorScheme.error,
        )
    }
}
