/*
 * Draws the shared part of an event detail: image, current stage prompt, target date prompt and
 * formatted event date. The elements are emitted in that order as sibling children with spacers
 * between them, so the enclosing layout decides how they are arranged. When isArchived is true,
 * each element is drawn at 0.38 alpha. The target date text otherwise takes a colour from how many
 * days separate it from today.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.formatDate
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.common.theme.warning
import kotlin.math.abs

/**
 * Shows the vital common info between the proposal and planned stage.
 */
@Composable
fun EventDetailCrossStageInfo(
    isArchived: Boolean,
    imageUrl: String?,
    currentStagePrompt: String,
    targetDate: Long,
    targetDatePrompt: String,
    eventDate: Long
) {
    // Image
    RoundAsyncImage(
        model = imageUrl,
        modifier = Modifier
            .size(140.dp)
            .alpha(if (isArchived) 0.38f else 1.0f),
        fallback = painterResource(id = R.drawable.event),
        contentScale = ContentScale.Crop
    )

    // Spacers give 16dp below the image and 8dp between the text lines.
    Spacer(modifier = Modifier.height(16.dp))

    // Current stage prompt
    Text(
        text = currentStagePrompt,
        style = TribePlannerTheme.typography.main.headlineSmall,
        color = if (isArchived)
            TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        else
            TribePlannerTheme.colorScheme.onSurface
    )

    Spacer(modifier = Modifier.height(8.dp))

    // Target date
    Text(
        text = targetDatePrompt,
        style = TribePlannerTheme.typography.main.titleMedium,
        color = if (isArchived)
            TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        else {
            // The urgency colour uses the absolute day distance, so the targetDate > today() check
            // in each branch tells future from past. For example, a future target 5 days away
            // falls in 4 until 6 and gets the warning colour.
            if (abs(targetDate.daysUntil(today())) >= 6 && targetDate > today()) {
                // Six or more days ahead means there is still time, so the primary colour is used.
                TribePlannerTheme.colorScheme.primary
            } else if (abs(targetDate.daysUntil(today())) in 4 until 6 && targetDate > today()) {
                TribePlannerTheme.colorScheme.warning
            } else if (abs(targetDate.daysUntil(today())) < 4 && targetDate > today()) {
                // Fewer than four days ahead is urgent.
                TribePlannerTheme.colorScheme.error
            } else {
                // A target date not after today() also shows in the error colour.
                TribePlannerTheme.colorScheme.error
            }
        }
    )

    // The event date is passed through formatDate into a prompt string and drawn in italics at
    // 0.70 alpha, or 0.38 when archived, so it reads as secondary to the target date.
    Spacer(modifier = Modifier.height(8.dp))

    // Event date
    Text(
        text = stringResource(
            id = R.string.event_date_prompt,
            formatDate(eventDate)
        ),
        style = TribePlannerTheme.typography.main.labelMedium.copy(fontStyle = FontStyle.Italic),
        color = TribePlannerTheme.colorScheme.onSurface.copy(
            alpha = if (isArchived) 0.38f else 0.70f
        )
    )
}
