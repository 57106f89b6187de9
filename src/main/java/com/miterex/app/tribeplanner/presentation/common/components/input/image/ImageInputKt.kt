/*
 * Shows a round image bound to an ImageInputState. Tapping the image opens the system photo
 * picker, and its result goes to the state's update. One of two overlay buttons fades in at the
 * bottom center, depending on the state: undo brings back an initial image that was removed, and
 * delete clears the current one. Both buttons call clear, which decides for itself whether to
 * restore or remove.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.image

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun ImageInput(
    state: ImageInputState,
    modifier: Modifier = Modifier,
    fallback: Painter = painterResource(R.drawable.group),
) {
    // A cancelled pick returns null, and update ignores null, so the current image stays.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = state::update,
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The ImageOnly request keeps videos out of the picker, so update only ever receives image
        // Uris.
        RoundAsyncImage(
            state.input,
            Modifier,
            ContentScale.Crop,
            8.dp,
            "Image Picker",
            fallback = fallback,
            onClick = {
                launcher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                )
            },
        )
        // This shows only when an initial image was removed, since input is null yet differs from
        // initial. For example, with initial "a", deleting sets input to null and shows undo, and
        // clear then restores "a".
        AnimatedVisibility(
            visible = state.isEmpty() && state.hasChanged(),
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The alpha of 0.7 lets the image show through the round button.
            Surface(
                onClick = state::clear,
                shape = CircleShape,
                color = TribePlannerTheme.colorScheme.surface.copy(alpha = .7f),
            ) {
                Icon(
                    painter = painterResource(R.drawable.undo),
                    contentDescription = "Undo",
                    modifier = Modifier.padding(8.dp).size(20.dp),
                    tint = TribePlannerTheme.colorScheme.onSurface,
                )
            }
        }
        // This shows whenever an image is present. It never overlaps the undo button because
        // isEmpty and isNotEmpty exclude each other. After a new pick, clear restores the initial
        // image. Otherwise it removes the image.
        AnimatedVisibility(
            visible = state.isNotEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Surface(
                onClick = state::clear,
                shape = CircleShape,
                color = TribePlannerTheme.colorScheme.error.copy(alpha = .7f),
            ) {
                Icon(
                    painter = painterResource(R.drawable.delete),
                    contentDescription = "Delete",
                    modifier = Modifier.padding(8.dp).size(20.dp),
                    tint = TribePlannerTheme.colorScheme.onError,
                )
            }
        }
    }
}
