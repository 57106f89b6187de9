/*
 * Renders the events on a group's detail screen, or an empty state with a create-event button when
 * there are none. GroupDetailsEvents chooses between the two. Each event becomes a GroupEventItem
 * card inside a LazyColumn, and tapping a card reports that card's event through onClick; the
 * empty state's button calls onCreateEvent. Each card reads only its EventResumeUiModel. Archived
 * events are dimmed and labelled instead of showing a due date, and other events color their date
 * prompt by how near the target date is.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.emptystate.EmptyState
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.common.theme.warning
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel

import kotlin.math.abs

@Composable
fun GroupDetailsEvents(
    events: List<EventResumeUiModel>,
    modifier: Modifier = Modifier,
    onClick: (EventResumeUiModel) -> Unit,
    onCreateEvent: () -> Unit
) {
    // The caller's modifier is applied only to the list; the empty state ignores it and fills the
    // available space itself.
    if (events.isEmpty()) {
        GroupEventsEmpty(onCreateEvent)
    } else {
        LazyColumn(
            modifier = modifier
        ) {
            // Each row gets 8dp of vertical padding on top of the card's own 8dp padding. Its
            // click lambda captures that row's event, so the callback receives the tapped item.
            items(events) { event ->
                GroupEventItem(
                    event = event,
                    modifier = Modifier.padding(vertical = 8.dp)
                ) {
                    onClick(event)
                }
            }
        }
    }
}

@Composable
fun GroupEventsEmpty(onCreateEvent: () -> Unit) {
    // Vertical scrolling keeps the animation, texts and button reachable when the screen is too
    // short to fit them at fillMaxSize.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
    ) {
        // The title and description come from string resources, and the trailing content lambda
        // places the create button beneath them.
        EmptyState(
            title = stringResource(R.string.group_no_events_title),
            description = stringResource(R.string.group_no_events_message),
            modifier = Modifier.fillMaxWidth(),
            animSize = 200.dp,
            titleStyle = TribePlannerTheme.typography.main.headlineSmall,
            descriptionStyle = TribePlannerTheme.typography.main.titleSmall,
        ) {
            // The button spans the full width and forwards taps directly to onCreateEvent.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = onCreateEvent,
                content = ComposableSingletonsGroupDetailsEventsKt.createEventButtonLabel,
            )
        }

    }
}

@Composable
fun GroupEventItem(event: EventResumeUiModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The Box stacks its children at the top-start corner, so the pin badge drawn after the card
    // overlaps the card's upper-left edge.
    Box(modifier = modifier) {
        // The card has a fixed height of 110dp, which bounds the weighted column inside it.
        Surface(
            onClick = onClick,
            modifier = Modifier
                .height(110.dp)
                .padding(8.dp),
            shape = RoundedCornerShape(16.dp),
            color = TribePlannerTheme.colorScheme.surfaceContainerLow,
            shadowElevation = 8.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(8.dp))

                // Archived events draw the image at 0.38 alpha, the same dimming used for the
                // texts. The event name doubles as the image's content description.
                RoundAsyncImage(
                    model = event.imageUrl,
                    modifier = Modifier
                        .size(60.dp)
                        .alpha(if (event.isArchived) 0.38f else 1f),
                    contentScale = ContentScale.Crop,
                    contentDescription = event.name,
                    fallback = painterResource(R.drawable.expense),
                )

                Spacer(Modifier.width(16.dp))

                // Weight 1 gives this column all the row width left after the 8dp spacer, the 60dp
                // image and the 16dp spacer.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = event.name,
                        style = TribePlannerTheme.typography.main.titleLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.fillMaxWidth(),
                        color = if (event.isArchived) TribePlannerTheme.colorScheme.onSurface.copy(
                            alpha = 0.38f
                        )
                        else TribePlannerTheme.colorScheme.onSurface,
                    )

                    // This text and the spacer below it both carry weight 1, so they split the
                    // column's leftover height. That pushes the group-and-date row to the bottom
                    // of the card.
                    Text(
                        text = event.eventStagePrompt,
                        style = TribePlannerTheme.typography.main.bodyMedium,
                        modifier = Modifier.weight(1f),
                        color = TribePlannerTheme.colorScheme.onSurface.copy(
                            alpha = if (event.isArchived) 0.38f else 1f
                        )
                    )

                    Spacer(Modifier.weight(1f))

                    Row(verticalAlignment = Alignment.Top) {
                        // The group name takes the row's free width and is cut to one line, so the
                        // date label at the end keeps its full width.
                        Text(
                            text = event.group.name,
                            style = TribePlannerTheme.typography.main.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                            color = if (event.isArchived) TribePlannerTheme.colorScheme.onSurface.copy(
                                alpha = 0.38f
                            )
                            else TribePlannerTheme.colorScheme.onSurface
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        // Archived events show the archived label instead of the target date
                        // prompt.
                        val text = if (event.isArchived) {
                            stringResource(com.miterex.app.tribeplanner.presentation.R.string.archived_masculine)
                        } else {
                            event.targetDatePrompt
                        }

                        // abs makes the day count non-negative whichever direction daysUntil
                        // counts. The branches below therefore use targetDate > today() to tell
                        // upcoming dates from past ones.
                        val target = abs(event.targetDate.daysUntil(today()))

                        // The closer an upcoming target date is, the more urgent the color
                        val color = if (event.isArchived) {
                            // Archived events use a softened onSurface color regardless of their
                            // date.
                            TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                        } else if (target >= 6 && event.targetDate > today()) {
                            // Example: if the count is 7 for a date a week ahead, primary is
                            // chosen; a count of 4 or 5 gives warning, and anything under 4 gives
                            // error.
                            TribePlannerTheme.colorScheme.primary
                        } else if (target in 4..5 && event.targetDate > today()) {
                            TribePlannerTheme.colorScheme.warning
                        } else if (target < 4 && event.targetDate > today()) {
                            TribePlannerTheme.colorScheme.error
                        } else {
                            // A target date that is today or already past also gets the error
                            // color, however many days away it is.
                            TribePlannerTheme.colorScheme.error
                        }

                        Text(
                            text = text,
                            style = TribePlannerTheme.typography.main.bodySmall,
                            color = color,
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                }
            }
        }

        // Only pinned events get this badge. Its translucent primaryContainer circle and tint let
        // the card show through underneath.
        if (event.isPinned) {
            Surface(
                shape = CircleShape,
                color = TribePlannerTheme.colorScheme.primaryContainer.copy(alpha = 0.7f)
            ) {
                // The content description joins the event name with the pinned-state string, so
                // accessibility services announce which event is pinned.
                Icon(
                    imageVector = Icons.Rounded.PushPin,
                    contentDescription = "${event.name} ${
                        stringResource(R.string.pinup_state_description)
                    }",
                    modifier = Modifier.padding(4.dp),
                    tint = TribePlannerTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f),
                )
            }
        }
    }
}
