/*
 * Shows a list of image URIs as a full-screen, swipeable pager in which each image can be
 * pinch-zoomed. A translucent top bar, and a bottom bar when there is more than one image, fade in
 * and out over the pager. One boolean state drives both bars: it starts true, a timed effect sets
 * it false three seconds after it turns true, pager interactions set it, and taps on an image
 * toggle it.
 */
package com.miterex.app.tribeplanner.presentation.common.components.image

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import kotlinx.coroutines.delay
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun FullScreenGallery(
    images: List<Uri>,
    initialIndex: Int = 0,
    title: String = "",
    onBack: () -> Unit,
) {
    // The pageCount lambda is read by the pager, so it follows images.size, while initialIndex
    // only matters when the state is first created.
    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { images.size },
    )
    val coroutineScope = rememberCoroutineScope()
    // Hides the frames a few seconds after they become visible
    val framesVisibility = remember { mutableStateOf(true) }

    // Keyed on the flag, the effect restarts whenever it changes. Turning false before the 3,000
    // ms delay ends cancels the pending hide, and each turn to true starts a fresh timer.
    LaunchedEffect(framesVisibility.value) {
        if (framesVisibility.value) {
            delay(3_000)
            framesVisibility.value = false
        }
    }

    // Keyed on Unit, so it runs once and keeps collecting for the composable's lifetime. Setting
    // true while already true is no state change, so interactions while the bars are shown do not
    // extend the timer.
    LaunchedEffect(Unit) {
        pagerState.interactionSource.interactions.collect {
            framesVisibility.value = true
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TribePlannerTheme.colorScheme.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first in the Box, so both bars lie on top of the images.
        HorizontalPager(state = pagerState) { page ->
            // Each page keeps its own zoom, so zooming one image leaves the others as they were.
            val zoomState = rememberZoomState()
            // The description uses the zero-based page index, so the first image reads "Image 0".
            AsyncImage(
                model = images[page],
                contentDescription = "Image $page",
                modifier = Modifier
                    .fillMaxSize()
                    .zoomable(
                        zoomState = zoomState,
                        onTap = { framesVisibility.value = !framesVisibility.value },
                    ),
            )
        }
        AnimatedVisibility(
            visible = framesVisibility.value,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300)),
            modifier = Modifier.align(Alignment.TopCenter),
        ) {
            Surface(
                color = TribePlannerTheme.colorScheme.surface.copy(alpha = 0.68f),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
            ) {
                GalleryTopBarContent(
                    onBack = onBack,
                    title = title,
                )
            }
        }
        // With a single image only the top bar appears, since there is nothing to page between.
        AnimatedVisibility(
            visible = framesVisibility.value && images.size > 1,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300)),
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            Surface(
                color = TribePlannerTheme.colorScheme.surface.copy(alpha = 0.68f),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
            ) {
                // Gets the same pager state the images use and a scope tied to this composable's
                // lifetime.
                GalleryBottomBarContent(
                    images = images,
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                )
            }
        }
    }
}
