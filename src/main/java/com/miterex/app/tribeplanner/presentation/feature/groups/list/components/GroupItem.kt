/*
 * Draws one group as a card in the groups list and offers a per-card menu to pin or delete it.
 * GroupItem lays out the group's image, name, event count and balance line, plus an optional
 * pending-actions banner, in a clickable card. It then overlays a pin badge when the group is
 * pinned. ContextMenu keeps its own open/closed flag and forwards menu choices to the caller's
 * onChangePinState and onDelete callbacks, closing itself first. GroupItem only renders the model
 * and hands events back; it never changes the group itself.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list.components

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme.colorScheme
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme.typography
import com.miterex.app.tribeplanner.presentation.common.theme.onWarningContainer
import com.miterex.app.tribeplanner.presentation.common.theme.warningContainer
import com.miterex.app.tribeplanner.presentation.feature.groups.list.model.GroupListDetailUiModel

/**
 * The Box stacks its children, so the pin badge drawn after the Surface sits over the card's
 * top-start corner rather than beside it. All three callbacks come from the caller, and onClick
 * fires for a tap anywhere on the card outside the menu button.
 */
@Composable
fun GroupItem(
    group: GroupListDetailUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onChangePinState: () -> Unit
) {
    Box(modifier = modifier) {
        // Padding comes after the fixed height, so the card is inset inside its slot: a 140dp slot
        // leaves 124dp of visible card, with 8dp around it for the shadow.
        Surface(
            onClick = onClick,
            // Taller card leaves room for the pending-actions banner
            modifier = Modifier
                .height(if (group.groupExpensePendingActions) 140.dp else 110.dp)
                .padding(8.dp),
            shape = RoundedCornerShape(16.dp),
            color = colorScheme.surfaceContainerLow,
            shadowElevation = 8.dp,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                // The group name doubles as the image's content description, and a bundled group
                // drawable is passed as the fallback image.
                RoundAsyncImage(
                    model = group.imageUrl,
                    modifier = Modifier.size(60.dp),
                    contentScale = ContentScale.Crop,
                    fallback = painterResource(id = R.drawable.group),
                    contentDescription = group.name,
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Weight plus a single ellipsized line lets a long name shrink instead of
                        // pushing the menu button out of the row.
                        Text(
                            text = group.name,
                            color = colorScheme.onSurface,
                            style = typography.main.titleLarge,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        ContextMenu(onChangePinState, onDelete, group)
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // An empty list gets its own string instead of the plural resource with a zero
                    // count. Otherwise the size is passed twice: once to pick the plural form and
                    // once as the format argument, so 3 events picks the plural form and inserts
                    // 3.
                    val activeEventInfo = if(group.events.isEmpty()) {
                        stringResource(R.string.groups_no_active_event_count)
                    } else {
                        pluralStringResource(R.plurals.groups_active_event_count,
                            group.events.size,
                            group.events.size
                        )
                    }
                    Text(
                        text = activeEventInfo,
                        color = colorScheme.onSurface.copy(alpha = 0.7f),
                        style = typography.main.bodyMedium,
                        modifier = Modifier.weight(1f),
                    )
                    // With expenses present, the text is taken ready-made from groupBalancePrompt;
                    // nothing is formatted here.
                    val activeExpenseInfo = if(group.expenses.isEmpty()){
                        stringResource(R.string.groups_no_active_expense_count)
                    } else {
                        group.groupBalancePrompt
                    }
                    // The colour is chosen in order: no expenses gives dimmed onSurface at 70%
                    // alpha, and the balance sign is not consulted. Otherwise a positive balance
                    // gives primary and a negative one gives error, so -12.5 shows in error
                    // colour. A balance of exactly 0 also falls through to primary.
                    val activityExpenseColor =
                        if(group.expenses.isEmpty()){
                            colorScheme.onSurface.copy(alpha = 0.7f)
                        } else if (group.groupBalance > 0) {
                            colorScheme.primary
                        } else if (group.groupBalance < 0){
                            colorScheme.error
                        } else {
                            colorScheme.primary
                        }
                    Text(
                        text = activeExpenseInfo,
                        color=activityExpenseColor,
                        style = typography.main.bodyMedium,
                        modifier = Modifier.weight(1f),
                    )

                    // This banner is what the 140dp card height in the outer Surface makes room
                    // for; both depend on the same flag.
                    if(group.groupExpensePendingActions){
                        Surface(
                            modifier = Modifier.padding(top = 8.dp),
                            shape = RoundedCornerShape(4.dp),
                            color = colorScheme.warningContainer
                        ) {
                            Text(
                                text = stringResource(R.string.group_expenses_pending_actions),
                                style = typography.main.bodyMedium,
                                color = colorScheme.onWarningContainer,
                                modifier = Modifier.padding(horizontal = 4.dp)
                            )
                        }
                    }

                }
            }
        }
        // The badge has no size or offset of its own, so it takes the Box's top-start position at
        // its natural size.
        if(group.isPinned){
            Surface(
                shape = CircleShape,
                color = colorScheme.primaryContainer.copy(alpha = 0.7f)
            ) {
                // The description joins the group name with the pinned-state text, so screen
                // readers say which group is pinned.
                Icon(
                    imageVector = Icons.Rounded.PushPin,
                    contentDescription = group.name + " " + stringResource(id = R.string.pinup_state_description),
                    modifier = Modifier.padding(4.dp),
                    tint = colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                )
            }
        }
    }
}

/**
 * The open flag is remembered locally, so each card's menu opens and closes independently and
 * nothing outside this function sees it.
 */
@Composable
private fun ContextMenu(
    onChangePinState: () -> Unit,
    onDelete: () -> Unit,
    group: GroupListDetailUiModel
) {
    var isContextMenuOpen by remember { mutableStateOf(false) }
    // The fixed 32dp Box wraps both the button and the DropdownMenu, so the menu is anchored at
    // the button's position in the title row.
    Box(modifier = Modifier.size(32.dp)) {
        IconButton(onClick = { isContextMenuOpen = true }) {
            Icon(
                imageVector = Icons.Rounded.MoreVert,
                contentDescription = stringResource(id = R.string.menu) + " " + group.name,
                tint = colorScheme.onSurface
            )
        }
        DropdownMenu(
            expanded = isContextMenuOpen,
            onDismissRequest = { isContextMenuOpen = false },
        ) {
            // Each item closes the menu before running its callback, so the menu is already
            // dismissed even if the callback removes or reorders this card.
            DropdownMenuItem(
                text = {
                    ContextMenuPinText(group)
                },
                onClick = {
                    isContextMenuOpen = false
                    onChangePinState()
                }
            )
            // The delete entry exists only when isDeletable returns true; otherwise the menu shows
            // the pin action alone.
            if (group.isDeletable()) {
                DropdownMenuItem(
                    text = {
                        ContextMenuDeleteText(group)
                    },
                    onClick = {
                        isContextMenuOpen = false
                        onDelete()
                    }
                )
            }
        }
    }
}

/**
 * The label follows the current pin state; the same callback toggles it either way.
 */
@Composable
private fun ContextMenuPinText(group: GroupListDetailUiModel) {
    // Each branch resolves its string separately, so the label follows isPinned on every
    // recomposition.
    Text(
        text = if (group.isPinned) {
            stringResource(R.string.action_unpin)
        } else {
            stringResource(R.string.action_pin)
        }
    )
}

/**
 * Only reached for groups that pass isDeletable in ContextMenu; the label is one fixed string
 * resource.
 */
@Composable
private fun ContextMenuDeleteText(group: GroupListDetailUiModel) {
    Text(text = stringResource(R.string.delete))
}
