/*
 * Previews Loader over a full-screen surface: a centered button sets the visible flag, Loader
 * shows while it is true, and the effect below clears it.
 */
package com.miterex.app.tribeplanner.presentation.common.components.loader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import kotlinx.coroutines.delay

@Composable
@PreviewLightDark
private fun LoaderDemo() {
    var visible by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TribePlannerTheme.colorScheme.surface),
        contentAlignment = Alignment.TopStart
    ) {
        Button(
            onClick = { visible = true },
            modifier = Modifier.align(Alignment.Center)
        ) { Text(text = "Show loader") }

        // Declared after the button, so it is drawn over it across the whole box.
        Loader(
            visible = visible,
            modifier = Modifier.fillMaxSize(),
            message = "Loading..."
        )
    }

    // Hides the loader again after three seconds.
    LaunchedEffect(visible) {
        // The effect restarts whenever visible changes, and the run started by false does nothing,
        // so the cycle stops until the button is pressed again.
        if (visible) {
            delay(3000)
            visible = false
        }
    }
}
