/*
 * Renders one event card for the events list, together with its overflow menu. EventItem lays out
 * the image, name, stage prompt, group name and a date or archived label inside a clickable
 * Surface, and dims the content when the event is archived. When the event is pinned, it overlays
 * a pin badge at the Box's top-start corner. ContextMenu keeps its own open flag and forwards pin,
 * archive and delete choices to the callbacks given to EventItem, closing itself after each one.
 * The date label's color is chosen from the distance in days between today and the event's target
 * date.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.math.abs

import com.miterex.app.tribeplanner.domain.common.utils.daysUntil
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.common.theme.warning
import com.miterex.app.tribeplanner.presentation.feature.events.list.model.EventResumeUiModel
import com.miterex.app.tribeplanner.presentation.R

/**
 * Event item used on events list
 */
@Composable
fun EventItem(
    event: EventResumeUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onArchive: () -> Unit,
    onChangePinState: () -> Unit
) {

    // Stacks the card and the optional pin badge. The badge is emitted after the card, so it
    // paints over the card's top-start corner.
    Box(modifier = modifier) {
        // Height is applied before padding, so the 8dp margin comes out of the 110dp slot and the
        // visible card is about 94dp tall. That margin is the space the pin badge overlaps.
        Surface(
            modifier = Modifier
                .height(110.dp)
                .padding(8.dp),
            onClick = onClick,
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
                Spacer(Modifier.width(8.dp))
                // Archived events draw the image at 0.38 alpha, the same dimming used for the
                // archived text below. A bundled drawable is passed as the fallback image.
                RoundAsyncImage(
                    model = event.imageUrl,
                    modifier = Modifier
                        .size(60.dp)
                        .alpha(if (event.isArchived) 0.38f else 1f),
                    contentScale = ContentScale.Crop,
                    contentDescription = event.name,
                    fallback = painterResource(id = R.drawable.event)
                )
                Spacer(Modifier.width(16.dp))
                // The weight gives the text column all the row width left after the image and the
                // two spacers.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        // The weight lets the name shrink and ellipsize on one line, so the 32dp
                        // menu button to its right always keeps its space.
                        Text(
                            modifier = Modifier.weight(1f),
                            style = TribePlannerTheme.typography.main.titleLarge,
                            text = event.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            color = if (event.isArchived) {
                                TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            } else {
                                TribePlannerTheme.colorScheme.onSurface
                            }
                        )
                        Spacer(Modifier.width(8.dp))
                        ContextMenu(
                            onChangePinState = onChangePinState,
                            onDelete = onDelete,
                            onArchive = onArchive,
                            event = event
                        )
                    }
                    // This weight and the spacer's weight below split the column's leftover height
                    // evenly. With no maxLines set, a long prompt is limited to its half of that
                    // height.
                    Text(
                        modifier = Modifier.weight(1f),
                        style = TribePlannerTheme.typography.main.bodyMedium,
                        text = event.eventStagePrompt,
                        color = if (event.isArchived) {
                            TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                        } else {
                            TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                        }
                    )
                    // Pushes the group and date row to the bottom of the card.
                    Spacer(Modifier.weight(1f))
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        // The group name takes the remaining width and ellipsizes, so the date
                        // label at the end is not pushed out.
                        Text(
                            modifier = Modifier.weight(1f),
                            style = TribePlannerTheme.typography.main.bodySmall,
                            text = event.group.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            color = if (event.isArchived) {
                                TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            } else {
                                TribePlannerTheme.colorScheme.onSurface
                            },
                        )
                        Spacer(Modifier.width(8.dp))
                        // Archived events show a fixed archived label instead of the target date
                        // prompt. That label uses 0.7 alpha, while the other archived text uses
                        // 0.38.
                        Text(
                            modifier = Modifier.padding(end = 8.dp),
                            style = TribePlannerTheme.typography.main.bodySmall,
                            text = if (event.isArchived) {
                                stringResource(R.string.archived_masculine)
                            } else {
                                event.targetDatePrompt
                            },
                            color = if (event.isArchived) {
                                TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                            } else {
                                // The distance is abs(daysUntil) and must also be in the future.
                                // Example: a target 10 days ahead gives a distance of 10, which is
                                // 6 or more, so the label uses primary. At 5 days the first check
                                // fails and the next branch picks warning.
                                if (abs(event.targetDate.daysUntil(today())) >= 6 && event.targetDate > today()) {
                                    TribePlannerTheme.colorScheme.primary
                                } else {
                                    // The range 4..5 is inclusive on both ends, so both a 4 and a
                                    // 5 day distance get the warning color.
                                    if (abs(event.targetDate.daysUntil(today())) in 4..5 && event.targetDate > today()
                                    ) {
                                        TribePlannerTheme.colorScheme.warning
                                    } else {
                                        // Future dates under 4 days away get error. The final else
                                        // catches targets today or in the past, because targetDate
                                        // > today() fails for them, and it also yields error.
                                        if (abs(event.targetDate.daysUntil(today())) < 4 && event.targetDate > today()
                                        ) {
                                            TribePlannerTheme.colorScheme.error
                                        } else {
                                            TribePlannerTheme.colorScheme.error
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
        // The badge has no alignment modifier, so it sits at the Box's default top-start position.
        if (event.isPinned) {
            Surface(
                shape = CircleShape,
                color = TribePlannerTheme.colorScheme.primaryContainer.copy(alpha = 0.7f),
            ) {
                // The description combines the event name with the pinned-state string, so each
                // badge is announced with its own event.
                Icon(
                    modifier = Modifier.padding(4.dp),
                    imageVector = Icons.Rounded.PushPin,
                    contentDescription = event.name + " " + stringResource(id = R.string.pinup_state_description),
                    tint = TribePlannerTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                )
            }
        }
    }
}

/**
 * Context menu with the actions available for an event
 */
@Composable
private fun ContextMenu(
    onChangePinState: () -> Unit,
    onDelete: () -> Unit,
    onArchive: () -> Unit,
    event: EventResumeUiModel
) {

    // Each menu instance keeps its own open flag across recompositions. Because it uses remember
    // rather than rememberSaveable, the flag resets when the composition is recreated.
    val isContextMenuOpen = remember { mutableStateOf(false) }

    // The fixed 32dp box keeps the name row compact and also acts as the anchor the dropdown opens
    // from.
    Box(
        Modifier
            .size(32.dp)
    ) {
        // Only opens the menu. Closing happens either through onDismissRequest or through an
        // item's click handler.
        IconButton(
            onClick = { isContextMenuOpen.value = true }
        ) {
            Icon(
                Icons.Rounded.MoreVert,
                contentDescription = stringResource(R.string.menu) + " " + event.name,
                tint = TribePlannerTheme.colorScheme.onSurface
            )
        }
        // Each item calls its callback first and then clears the flag, so the menu closes after
        // every action. Delete is always listed; pin and archive depend on the event's flags.
        DropdownMenu(
            expanded = isContextMenuOpen.value,
            onDismissRequest = { isContextMenuOpen.value = false },
        ) {
            // Archived event cannot be pinned
            if (!event.isArchived) {
                // Pin option
                DropdownMenuItem(
                    text = {
                        Text(
                            text = if (event.isPinned) {
                                // The label reflects the current pin state. onChangePinState takes
                                // no argument, so the caller decides which way to toggle.
                                stringResource(R.string.action_unpin)
                            } else {
                                stringResource(R.string.action_pin)
                            }
                        )
                    },
                    onClick = {
                        onChangePinState()
                        isContextMenuOpen.value = false
                    }
                )
            }
            // Shown only for archivable events
            if (event.isArchivable) {
                // Archive option
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(R.string.archive))
                    },
                    onClick = {
                        onArchive()
                        isContextMenuOpen.value = false
                    }
                )
            }
            // Delete option
            DropdownMenuItem(
                text = {
                    Text(text = stringResource(R.string.delete))
                },
                onClick = {
                    onDelete()
                    isContextMenuOpen.value = false
                }
            )

        }
    }
}
