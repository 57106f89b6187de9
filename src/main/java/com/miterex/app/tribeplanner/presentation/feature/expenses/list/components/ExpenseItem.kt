/*
 * Draws one expense as a clickable card in a list, with an image, name, amount, optional badge for
 * unverified payments, group name and date, plus a pin badge over the card's corner. Archived
 * expenses are dimmed to 38% alpha and lose the badge. ExpenseItem passes the pin, archive and
 * delete callbacks to ContextMenu. ContextMenu keeps its own open flag and closes the menu after
 * any entry is chosen. The card only raises callbacks and never changes the model itself.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list.components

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.common.theme.onWarningContainer
import com.miterex.app.tribeplanner.presentation.common.theme.warning
import com.miterex.app.tribeplanner.presentation.common.theme.warningContainer
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel.AmountState

/**
 * onClick belongs to the whole card, and the other three callbacks go only to the context menu.
 * The caller's modifier is set on the outer Box, so it wraps the pin badge as well as the card.
 */
@Composable
fun ExpenseItem(
    expense: ExpenseResumeUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onChangePinState: () -> Unit,
    onArchive: () -> Unit,
    onDelete: () -> Unit,
) {
    // The Box stacks its children in order, so the pin badge, drawn after the Surface, sits on top
    // of the card at the Box's default top-start corner.
    Box(
        modifier = modifier,
    ) {
        // Padding follows height, so the 8dp is taken inside the fixed height. A 110dp row
        // therefore gets a 94dp card, with an 8dp gap on each side.
        Surface(
            onClick = onClick,
            modifier = Modifier
                .height(
                    if (expense.payment.isAnyPaymentUnverified) {
                        // The extra 30dp leaves room under the amount for the unverified-payments
                        // badge. The height depends only on isAnyPaymentUnverified.
                        140.dp
                    } else {
                        110.dp
                    },
                )
                .padding(all = 8.dp),
            shape = RoundedCornerShape(size = 16.dp),
            color = TribePlannerTheme.colorScheme.surfaceContainerLow,
            shadowElevation = 8.dp,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(8.dp))
                RoundAsyncImage(
                    model = expense.imageUrl,
                    modifier = Modifier
                        .size(60.dp)
                        .alpha(alpha = if (expense.isArchived) 0.38f else 1f),
                    contentScale = ContentScale.Crop,
                    contentDescription = expense.name,
                    fallback = painterResource(R.drawable.expense),
                )
                Spacer(Modifier.width(16.dp))
                // Weight 1f gives the text column all the width left after the image and the two
                // spacers (8 + 60 + 16 dp).
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The weight lets a long name shrink to one ellipsized line instead of
                        // pushing the menu button out of the row.
                        Text(
                            text = expense.name,
                            modifier = Modifier.weight(1f),
                            color = if (expense.isArchived) {
                                TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            } else {
                                TribePlannerTheme.colorScheme.onSurface
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TribePlannerTheme.typography.main.titleLarge,
                        )
                        Spacer(Modifier.width(8.dp))
                        ContextMenu(
                            onChangePinState = onChangePinState,
                            onDelete = onDelete,
                            onArchive = onArchive,
                            expense = expense,
                        )
                    }
                    // The amount arrives already formatted as a string. In the Column, this weight
                    // and the Spacer's weight below are both 1f, so any spare height is split
                    // evenly between them.
                    Text(
                        text = expense.payment.amount,
                        modifier = Modifier.weight(1f),
                        color = when (expense.payment.state) {
                            AmountState.Ok -> TribePlannerTheme.colorScheme.primary
                            AmountState.Error -> TribePlannerTheme.colorScheme.error
                            AmountState.Warning -> TribePlannerTheme.colorScheme.warning
                        }.let { color ->
                            if (expense.isArchived) color.copy(alpha = 0.38f) else color
                        },
                        style = TribePlannerTheme.typography.main.bodyMedium,
                    )
                    // An archived expense never shows the badge, even when it has unverified
                    // payments.
                    if (expense.payment.isAnyPaymentUnverified && !expense.isArchived) {
                        Surface(
                            modifier = Modifier.padding(top = 8.dp),
                            shape = RoundedCornerShape(4.dp),
                            color = TribePlannerTheme.colorScheme.warningContainer,
                        ) {
                            Text(
                                text = stringResource(R.string.payments_unverified),
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                color = TribePlannerTheme.colorScheme.onWarningContainer,
                                style = TribePlannerTheme.typography.main.labelLarge,
                            )
                        }
                    }
                    // This spacer pushes the group and date row to the bottom of the card.
                    Spacer(Modifier.weight(1f))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = expense.group.name,
                            modifier = Modifier.weight(1f),
                            color = if (expense.isArchived) {
                                TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            } else {
                                TribePlannerTheme.colorScheme.onSurface
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TribePlannerTheme.typography.main.bodySmall,
                        )
                        Spacer(Modifier.width(8.dp))
                        // For an archived expense, the date is replaced by the archived label.
                        // Both use the same fixed 0.7 alpha, whatever the archive state.
                        Text(
                            text = if (expense.isArchived) {
                                stringResource(R.string.expense_archived)
                            } else {
                                expense.date
                            },
                            modifier = Modifier.padding(end = 8.dp),
                            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            style = TribePlannerTheme.typography.main.bodySmall,
                        )
                    }
                }
            }
        }
        // The badge depends only on isPinned, so it still shows on an archived expense. The menu
        // below then offers no pin entry for it.
        if (expense.isPinned) {
            Surface(
                shape = CircleShape,
                color = TribePlannerTheme.colorScheme.primaryContainer.copy(alpha = 0.7f),
            ) {
                Icon(
                    imageVector = Icons.Rounded.PushPin,
                    contentDescription = expense.name + " " + stringResource(R.string.pinup_state_description),
                    modifier = Modifier.padding(all = 4.dp),
                    tint = TribePlannerTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f),
                )
            }
        }
    }
}

/**
 * Shows a three-dot button that opens a menu. Pin appears only for non-archived expenses, archive
 * only when isArchivable, and delete only when isDeletable. If all three are false, the menu opens
 * empty.
 */
@Composable
private fun ContextMenu(
    onChangePinState: () -> Unit,
    onDelete: () -> Unit,
    onArchive: () -> Unit,
    expense: ExpenseResumeUiModel,
) {
    // The open flag is remembered per composition of this item. It goes back to closed when the
    // item leaves composition.
    val isContextMenuOpen: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    // The fixed 32dp Box anchors the DropdownMenu to the button. It also keeps the title row the
    // same height whether or not the menu is open.
    Box(Modifier.size(32.dp)) {
        // Tapping the button only sets the flag. The menu's visibility comes entirely from that
        // flag.
        IconButton(onClick = { isContextMenuOpen.value = true }) {
            Icon(
                imageVector = Icons.Rounded.MoreVert,
                contentDescription = stringResource(R.string.menu) + " " + expense.name,
                tint = TribePlannerTheme.colorScheme.onSurface,
            )
        }
        // onDismissRequest handles a tap outside the menu or the back action, so the flag never
        // stays true after the menu has gone.
        DropdownMenu(
            expanded = isContextMenuOpen.value,
            onDismissRequest = {
                isContextMenuOpen.value = false
            },
        ) {
            if (!expense.isArchived) {
                // Each entry calls its callback first and then closes the menu. The model change
                // reaches the next recomposition through the caller.
                DropdownMenuItem(
                    text = { PinMenuItemText(model = expense) },
                    onClick = {
                        onChangePinState()
                        isContextMenuOpen.value = false
                    },
                )
            }
            // The archive entry follows `isArchivable` as given by the model. This is separate
            // from `isArchived`, so the entry can appear for an already archived expense.
            if (expense.isArchivable) {
                DropdownMenuItem(
                    text = { ArchiveMenuText(model = expense) },
                    onClick = {
                        onArchive()
                        isContextMenuOpen.value = false
                    },
                )
            }
            // Deletion is not tied to the archive state. An archived expense can show this entry
            // when the model allows it.
            if (expense.isDeletable) {
                DropdownMenuItem(
                    text = { DeleteMenu(model = expense) },
                    onClick = {
                        onDelete()
                        isContextMenuOpen.value = false
                    },
                )
            }
        }
    }
}

/**
 * The label follows the current pin state; the same callback toggles it either way.
 */
@Composable
private fun PinMenuItemText(model: ExpenseResumeUiModel) {
    // The label is read from the model at composition time. It flips only after the caller passes
    // a model with a new isPinned value.
    Text(
        text = if (model.isPinned) {
            stringResource(R.string.action_unpin)
        } else {
            stringResource(R.string.action_pin)
        }
    )
}

/**
 * Shows the same fixed archive label in every state of the model.
 */
@Composable
private fun ArchiveMenuText(model: ExpenseResumeUiModel) {
    Text(text = stringResource(R.string.archive))
}

/**
 * Shows the same fixed delete label in every state of the model.
 */
@Composable
private fun DeleteMenu(model: ExpenseResumeUiModel) {
    Text(text = stringResource(R.string.delete))
}
