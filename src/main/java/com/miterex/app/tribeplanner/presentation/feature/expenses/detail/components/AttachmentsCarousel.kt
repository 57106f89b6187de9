/*
 * Shows a titled, horizontally scrolling row of image thumbnails, one per entry in images, each
 * loaded asynchronously by Coil from its string and cropped to fill a rounded tile. A tap reports
 * the tile's zero-based list position rather than its string through onClick, so callers map the
 * index back to their own list.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun AttachmentsCarousel(
    images: List<String>,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.files_attached),
            style = TribePlannerTheme.typography.main.titleLarge
        )

        Spacer(Modifier.height(16.dp))

        LazyRow {
            // An empty list leaves only the title and spacer. The remembered click lambda is
            // rebuilt only when onClick or index changes. Because the 8 dp end padding sits inside
            // the 75 dp size, each visible tile is about 67 dp wide, and the padding forms the gap
            // between tiles.
            itemsIndexed(
                items = images
            ) { index, url ->
                Surface(
                    onClick = remember(onClick, index) { { onClick(index) } },
                    modifier = Modifier
                        .size(75.dp)
                        .padding(end = 8.dp),
                    shape = RoundedCornerShape(8.dp),
                    shadowElevation = 2.dp
                ) {
                    // The label is the attachment string plus a space and the zero-based index, so
                    // the third tile ends in " 2".
                    AsyncImage(
                        model = url,
                        contentDescription = stringResource(id = R.string.attachment) + " $index",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
