/*
 * Renders a card summarising how an expense is divided among group members. For an equal split it
 * shows one per-person value read from the assignation map. For other splits it lists members
 * sorted by their assigned value, shows the top three and reveals the rest in an animated section
 * when the card is tapped. The edit button only calls onEditAssignations, so the caller owns and
 * updates the assignations while this composable just reads them.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

import kotlin.math.roundToInt

@Composable
fun PaymentSplitResume(
    split: PaymentSplit?,
    assignations: Map<GroupMember, Double>,
    modifier: Modifier = Modifier,
    editable: Boolean = true,
    onEditAssignations: () -> Unit
) {
    // Keyed on split and assignations so it is recomputed when either changes; for example four
    // members with Percentage gives true, while three members or an Equally split gives false.
    // Exactly three members never needs the toggle because only entries after the third are
    // hidden.
    val isExpandable by remember(split, assignations) {
        derivedStateOf {
            assignations.keys.size > 3 && split != PaymentSplit.Equally
        }
    }
    var isExpanded by remember { mutableStateOf(false) }
    // Turns the arrow between 0 and -180 degrees, so it points up while the extra rows are shown.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) -180f else 0f,
        label = "rotation"
    )
    val shape = RoundedCornerShape(8.dp)
    // The whole card is the click target, and a tap toggles expansion only when there are hidden
    // rows; otherwise it does nothing.
    Surface(
        onClick = { if (isExpandable) isExpanded = !isExpanded },
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        color = TribePlannerTheme.colorScheme.surfaceContainer
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.expense_split_allocations_title),
                    style = TribePlannerTheme.typography.main.titleMedium
                )

                Spacer(Modifier.weight(1f))

                // The edit button appears for every split except Equally, including a null split.
                // Its border colour is passed explicitly, so it has to repeat the same 38% alpha
                // onSurface colour the disabled icon uses.
                if (split != PaymentSplit.Equally) {
                    OutlinedIconButton(
                        onClick = onEditAssignations,
                        enabled = editable,
                        shape = RoundedCornerShape(8.dp),
                        colors = IconButtonDefaults.outlinedIconButtonColors(
                            contentColor = TribePlannerTheme.colorScheme.primary,
                            disabledContentColor = TribePlannerTheme.colorScheme.onSurface.copy(
                                alpha = 0.38f
                            )
                        ),
                        border = BorderStroke(1.dp, if (editable) TribePlannerTheme.colorScheme.primary else TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f))
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Edit,
                            contentDescription = stringResource(R.string.edit)
                        )
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            // Equally shows a single amount, a null split shows no rows, and any other split shows
            // the per-member list.
            if (split == PaymentSplit.Equally) {
                // The first value in the map is taken as the per-person amount, so {A=10.0,
                // B=10.0} shows 10.0. An empty map yields null and no text is shown.
                assignations.equally()?.let {
                    Text(
                        text = stringResource(R.string.expense_split_allocations_fixed_per_person, it),
                        color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = TribePlannerTheme.typography.main.titleMedium
                    )
                }
            } else if (split != null) {
                // Sorting largest first keeps the biggest allocations visible while collapsed;
                // values 50, 30, 15, 5 show 50, 30 and 15, and 5 stays hidden until expanded.
                val list = assignations.entries.sortedByDescending { it.value }
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    list.take(3).forEach {
                        PaymentSplitResumeItem(it.key, it.value, split)
                    }

                    // On entry the fade runs 350 ms while the height grows in 200 ms; on exit the
                    // fade takes 200 ms and the shrink 350 ms.
                    AnimatedVisibility(
                        visible = isExpanded,
                        enter = fadeIn(animationSpec = tween(350)) +
                                expandVertically(animationSpec = tween(200)),
                        exit = fadeOut(animationSpec = tween(200)) +
                                shrinkVertically(animationSpec = tween(350))
                    ) {
                        list.drop(3).forEach {
                            PaymentSplitResumeItem(it.key, it.value, split)
                        }
                    }
                }
            }

            // The arrow is drawn only when there is something to reveal, matching the click guard
            // on the Surface.
            if (isExpandable) {
                Spacer(Modifier.height(8.dp))
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowDown,
                    stringResource(R.string.expand),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .rotate(rotation)
                )
            }
        }
    }
}

/**
 * Draws one member row with avatar, username and the amount formatted according to the split type.
 */
@Composable
private fun PaymentSplitResumeItem(
    member: GroupMember,
    amount: Double,
    split: PaymentSplit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the member has no loadable image, the bundled user drawable is shown.
        RoundAsyncImage(
            model = member.imageUrl,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.Crop,
            fallback = painterResource(R.drawable.user)
        )

        Spacer(Modifier.width(8.dp))

        Text(
            member.username,
            style = TribePlannerTheme.typography.main.titleMedium,
            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )

        Spacer(Modifier.weight(1f))

        Text(
            text = when (split) {
                // Rounds to the nearest whole number, with ties going up, so 33.4 shows "33%" and
                // 33.5 shows "34%". The doubled percent sign prints a literal "%".
                PaymentSplit.Percentage -> "%d%%".format(amount.roundToInt())
                // Shows two decimals followed by a euro sign, using the default locale, so the
                // decimal separator may be a comma. Any other split, such as Equally, which this
                // row is never called with, gets an empty string.
                PaymentSplit.Fixed -> "%.2f €".format(amount)
                else -> ""
            },
            style = TribePlannerTheme.typography.main.titleMedium,
            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )
    }
}

/**
 * Returns the value of the first entry in the map's iteration order, or null when the map is
 * empty.
 */
fun Map<GroupMember, Double>.equally(): Double? = values.firstOrNull()
