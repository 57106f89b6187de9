/*
 * Draws the contents of a full-screen image gallery's top and bottom bars. The bottom bar wraps
 * FullScreenGalleryOverlay, whose invoke shows a page counter between two arrows that fade in or
 * out depending on the pager's current page. The PagerState is shared: the counter and the arrow
 * visibility read currentPage, and the arrow clicks change it through animated scrolls launched on
 * the given coroutine scope. The top bar needs only a back callback and a title.
 */
package com.miterex.app.tribeplanner.presentation.common.components.image

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the image list, pager state and scope, so callers run the overlay by calling the instance
 * like a composable function.
 */
class FullScreenGalleryOverlay(
    private val images: List<Uri>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // With zero or one image nothing is drawn, so there is no counter and no arrows.
        if (images.size > 1) {
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
            ) {
                // The previous arrow shows only when a page exists before the current one, so on
                // page 0 it stays hidden; it fades over 300 ms.
                AnimatedVisibility(
                    visible = pagerState.currentPage > 0,
                    modifier = Modifier.align(Alignment.CenterStart),
                    enter = fadeIn(animationSpec = tween(300)),
                    exit = fadeOut(animationSpec = tween(300)),
                ) {
                    /** Previous page arrow */
                    PreviousPageArrow(coroutineScope, pagerState)
                }
                // The counter is one-based: currentPage 2 with 5 images shows "3/5".
                Text(
                    text = "${pagerState.currentPage + 1}/${images.size}",
                    modifier = Modifier.align(Alignment.Center),
                    color = TribePlannerTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = TribePlannerTheme.typography.main.titleMedium,
                )
                // The next arrow hides on the last page: with 4 images lastIndex is 3, so on page
                // 3 it is gone.
                AnimatedVisibility(
                    visible = pagerState.currentPage < images.lastIndex,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    enter = fadeIn(animationSpec = tween(300)),
                    exit = fadeOut(animationSpec = tween(300)),
                ) {
                    /** Next page arrow */
                    NextPageArrow(coroutineScope, pagerState)
                }
            }
        }
    }
}

/**
 * The gallery's top bar: back icon and title.
 */
@Composable
internal fun GalleryTopBarContent(onBack: () -> Unit, title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, content = galleryBackIcon)
        Text(
            text = title,
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium,
        )
    }
}

/**
 * The gallery's bottom bar: the page counter with its arrows.
 */
@Composable
internal fun GalleryBottomBarContent(images: List<Uri>, pagerState: PagerState, coroutineScope: CoroutineScope) {
    // Builds an overlay on each recomposition and invokes it at once.
    FullScreenGalleryOverlay(images, pagerState, coroutineScope)()
}

@Composable
internal fun PreviousPageArrow(coroutineScope: CoroutineScope, pagerState: PagerState) {
    // currentPage is read when the click happens, so the target is always one page before the page
    // shown at that moment.
    IconButton(
        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
        content = previousPageIcon,
    )
}

@Composable
internal fun NextPageArrow(coroutineScope: CoroutineScope, pagerState: PagerState) {
    // Targets one page after the page shown at click time.
    IconButton(
        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
        content = nextPageIcon,
    )
}
