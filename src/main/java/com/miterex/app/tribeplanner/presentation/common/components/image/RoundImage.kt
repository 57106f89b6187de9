/*
 * Shows an image that Coil loads asynchronously, inside a circular Material 3 surface. The Surface
 * gives the shape, shadow elevation and click handling, and the AsyncImage fills it and does the
 * loading and scaling.
 */
package com.miterex.app.tribeplanner.presentation.common.components.image

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

@Composable
fun RoundAsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.None,
    shadowElevation: Dp = Dp.Unspecified,
    contentDescription: String? = null,
    fallback: Painter? = null,
    onClick: () -> Unit = {}
) {
    // Passing onClick selects the clickable Surface overload, so the circle responds to clicks
    // even with the default no-op handler.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        shadowElevation = shadowElevation,
        onClick = onClick
    ) {
        // fillMaxSize makes the image fill the circle, so the caller's modifier sets the size, and
        // Coil shows fallback when model is null.
        AsyncImage(
            model = model,
            contentScale = contentScale,
            fallback = fallback,
            modifier = Modifier.fillMaxSize(),
            contentDescription = contentDescription
        )
    }
}
