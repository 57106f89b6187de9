/*
 * Holds two fixed composable icon lambdas, each drawing one rounded Material icon with 4 dp
 * padding and a theme tint. Because they are object fields, all callers share the same lambda
 * instances instead of building new ones.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.image

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

internal object `ComposableSingletons$ImageInputKt` {

    /**
     * Undo icon, mirrored automatically in right-to-left layouts, tinted with the theme's
     * onSurface color.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.Undo,
            contentDescription = "T_Deshacer",
            tint = TribePlannerTheme.colorScheme.onSurface,
            modifier = Modifier.padding(4.dp),
        )
    }

    /**
     * Clear icon tinted onError, the color meant to sit on an error-colored background.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Clear,
            contentDescription = "T_Eliminar",
            tint = TribePlannerTheme.colorScheme.onError,
            modifier = Modifier.padding(4.dp),
        )
    }
}
