package com.miterex.app.tribeplanner.presentation.common.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.miterex.app.tribeplanner.presentation.common.theme.typography.TypographyScheme

object TribePlannerTheme {

    val colorScheme: ColorScheme
        @Composable
        get() = MaterialTheme.colorScheme

    /**
     * Read from LocalTypographyScheme rather than MaterialTheme, so callers need that local
     * provided above them.
     */
    val typography: TypographyScheme
        @Composable
        get() = LocalTypographyScheme.current
}
