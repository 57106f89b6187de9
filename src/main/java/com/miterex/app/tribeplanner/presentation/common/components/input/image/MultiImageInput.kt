/*
 * Composable image-attachment field: a read-only text field shows a pluralized count of the picked
 * images, and tapping the field or its trailing add button launches the system photo picker, whose
 * result list is handed to the shared MultiImageInputState. While that state holds images, a
 * horizontal row of cropped thumbnails fades and expands in below the field. Each thumbnail
 * removes its own URI from the state through its close button, or reports its index and the
 * current image list to the caller so a full gallery can open. The picker launcher is registered
 * first because both the interaction collector and the add button launch it.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.image

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.miterex.app.tribeplanner.presentation.R

@Composable
fun MultiImageInput(
    state: MultiImageInputState,
    modifier: Modifier = Modifier,
    label: String,
    onOpenFullGallery: (initialIndex: Int, uris: List<Uri>) -> Unit
) {
    // PickMultipleVisualMedia(5) caps a single pick at five items, and each launch asks for images
    // only; a cancelled pick returns an empty list, which is still passed to state.addAll.
    val filePickerLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickMultipleVisualMedia(5),
            onResult = { state.addAll(it) }
        )
    // Remembered so the same source survives recomposition; a new instance would restart the
    // LaunchedEffect keyed on it and drop the field's interaction wiring.
    val interactionSource = remember { MutableInteractionSource() }
    // Tapping the read-only field opens the image picker. Every interaction is collected, so a
    // focus change right after the release does not hide it.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            // Only Release opens the picker, so a press that is cancelled, for example by dragging
            // off the field, does not launch it.
            if (it is PressInteraction.Release) {
                filePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no images the value is empty, so only the floating label shows; with 3 images the
        // plural resource is chosen for count 3 and 3 is also its format argument.
        val inputLabel =
            if (state.images.isEmpty()) ""
            else pluralStringResource(
                id = R.plurals.attached_images_count,
                count = state.images.size,
                state.images.size
            )
        // onValueChange ignores input because the value is derived from state.images and the field
        // is read-only.
        OutlinedTextField(
            value = inputLabel,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(text = label) },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.AddPhotoAlternate,
                    contentDescription = "Add or remove images"
                )
            },
            trailingIcon = {
                IconButton(onClick = {
                    filePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }) { Icon(imageVector = Icons.Filled.Add, contentDescription = null) }
            },
            interactionSource = interactionSource
        )
        // Fade and height animations both run for 500 ms, on enter and on exit.
        AnimatedVisibility(
            visible = state.images.isNotEmpty(),
            enter = fadeIn(tween(500)) + expandVertically(tween(500)),
            exit = fadeOut(tween(500)) + shrinkVertically(tween(500))
        ) {
            LazyRow {
                // Removal goes by URI value, while the gallery callback gets this item's index
                // together with state.images read at click time.
                itemsIndexed(items = state.images) { index, uri: Uri ->
                    ImageSelectedPreview(
                        uri = uri,
                        onRemoveClick = { state.remove(uri = uri) }
                    ) { onOpenFullGallery(index, state.images) }
                }
            }
        }
    }
}

/**
 * The 20 dp top and end padding on the inner box leaves room for the close button, aligned to the
 * outer box's top-end corner, to overlap the thumbnail's corner.
 */
@Composable
private fun ImageSelectedPreview(
    uri: Uri,
    onRemoveClick: () -> Unit,
    onClick: () -> Unit
) {
    Box {
        Box(
            modifier = Modifier.padding(start = 0.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
        ) {
            Surface(
                onClick = onClick,
                modifier = Modifier.size(75.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                AsyncImage(
                    model = uri,
                    contentDescription = uri.lastPathSegment,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Declared after the thumbnail, so it is drawn above it and receives taps in the
        // overlapping corner.
        IconButton(
            onClick = onRemoveClick,
            modifier = Modifier.align(Alignment.TopEnd)
        ) { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
    }
}
