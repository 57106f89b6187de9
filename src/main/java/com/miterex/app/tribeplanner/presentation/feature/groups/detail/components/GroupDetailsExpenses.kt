/*
 * Shows a group's expenses with Jetpack Compose: an empty state with a create button when the list
 * is empty, otherwise a lazy list with one card per ExpenseResumeUiModel. GroupDetailsExpenses
 * chooses between the two branches, GroupExpensesEmpty draws the empty branch, and
 * GroupExpenseItem draws each card. User actions go back up only through callbacks: tapping a card
 * passes that expense to onClick, and the empty-state button calls onCreateExpense. No state is
 * kept here. Each card's height, faded colours and badges are worked out from the expense's flags
 * every time it recomposes.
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
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.emptystate.EmptyState
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.common.theme.warning
import com.miterex.app.tribeplanner.presentation.common.theme.warningContainer
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel

/**
 * The caller's modifier reaches only the LazyColumn; the empty branch sizes itself with
 * fillMaxSize instead.
 */
@Composable
fun GroupDetailsExpenses(
    expenses: List<ExpenseResumeUiModel>,
    modifier: Modifier = Modifier,
    onClick: (ExpenseResumeUiModel) -> Unit,
    onCreateExpense: () -> Unit,
) {
    if (expenses.isEmpty()) {
        GroupExpensesEmpty(onCreateExpense)
    } else {
        LazyColumn(
            modifier = modifier,
        ) {
            // The card's onClick takes no parameters, so this lambda binds the current expense to
            // it. The 8dp vertical padding here adds to the card's own 8dp padding, which puts the
            // visible cards 32dp apart.
            items(expenses) {
                GroupExpenseItem(
                    expense = it,
                    modifier = Modifier.padding(vertical = 8.dp),
                    onClick = { onClick(it) },
                )
            }
        }
    }
}

@Composable
fun GroupExpensesEmpty(
    onCreateExpense: () -> Unit,
) {
    // fillMaxSize comes before verticalScroll, so the column takes all of the parent's space while
    // the content inside it can grow taller than that and scroll, for example when the screen
    // height is small.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
    ) {
        // The trailing lambda fills the EmptyState's action slot, so the button is placed below
        // the animation, title and description.
        EmptyState(
            title = stringResource(R.string.group_no_expenses_title),
            description = stringResource(R.string.group_no_expenses_message),
            modifier = Modifier.fillMaxWidth(),
            animSize = 200.dp,
            titleStyle = TribePlannerTheme.typography.main.headlineSmall,
            descriptionStyle = TribePlannerTheme.typography.main.titleSmall,
        ) {
            Button(onClick = onCreateExpense, modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.create_new_expense_button),
                    style = TribePlannerTheme.typography.main.titleSmall,
                    modifier = Modifier,
                )
                // The icon reuses the button label as its content description, so screen readers
                // get a text even though the label is already present.
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = stringResource(R.string.create_new_expense_button),
                )
            }
        }
    }
}

/**
 * A Box is used so that the pin badge, drawn after the card, sits on top of the card at the Box's
 * default top-start corner.
 */
@Composable
fun GroupExpenseItem(expense: ExpenseResumeUiModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier,
    ) {
        // Setting height first and padding second keeps the padding inside the fixed height. With
        // unverified payments the outer height is 140dp and the visible card is 140 − 2×8 = 124dp;
        // otherwise the card is 110 − 16 = 94dp. The extra 30dp leaves room for the warning badge.
        Surface(
            onClick = onClick,
            modifier = Modifier
                .height(if (expense.payment.isAnyPaymentUnverified) 140.dp else 110.dp)
                .padding(8.dp)
            ,
            shape = RoundedCornerShape(16.dp),
            color = TribePlannerTheme.colorScheme.surfaceContainerLow,
            shadowElevation = 8.dp,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(8.dp))

                // Archived expenses fade the image to 38% opacity, the same alpha used on the
                // card's texts. A local drawable is passed as the fallback painter.
                RoundAsyncImage(
                    model = expense.imageUrl,
                    modifier = Modifier
                        .size(60.dp)
                        .alpha(if (expense.isArchived) 0.38f else 1f),
                    contentScale = ContentScale.Crop,
                    contentDescription = expense.name,
                    fallback = painterResource(R.drawable.expense),
                )

                Spacer(Modifier.width(16.dp))

                // weight(1f) gives this column the width left after the image and the spacers, so
                // long names are cut with an ellipsis instead of pushing the row wider.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = expense.name,
                        style = TribePlannerTheme.typography.main.titleLarge,
                        color = if (expense.isArchived) TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f) else TribePlannerTheme.colorScheme.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.fillMaxWidth(),
                    )

                    // The amount colour follows the payment state: Error uses the error colour,
                    // Warning the theme's warning colour, and Ok the primary colour. When
                    // archived, that colour is faded to 38%.
                    Text(
                        text = expense.payment.amount,
                        style = TribePlannerTheme.typography.main.bodyMedium,
                        color = when (expense.payment.state) {
                            // The when is exhaustive over AmountState, so adding a new state will
                            // stop this from compiling until the state is given a colour.
                            ExpenseResumeUiModel.AmountState.Error -> TribePlannerTheme.colorScheme.error
                            ExpenseResumeUiModel.AmountState.Warning -> TribePlannerTheme.colorScheme.warning
                            ExpenseResumeUiModel.AmountState.Ok -> TribePlannerTheme.colorScheme.primary
                        }.copy(alpha = if(expense.isArchived) 0.38f else 1f),
                        modifier = Modifier.weight(1f),
                    )

                    // The unverified-payments badge is hidden on archived expenses, even though
                    // the card height above depends only on isAnyPaymentUnverified.
                    if (expense.payment.isAnyPaymentUnverified && !expense.isArchived) {
                        Surface(
                            color = TribePlannerTheme.colorScheme.warningContainer,
                            shape = RoundedCornerShape(4.dp),
                            modifier = Modifier.padding(top = 8.dp),
                        ) {
                            Row(
                                Modifier.padding(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The icon has no content description because the text next to it
                                // already gives the message.
                                Icon(
                                    ImageVector.vectorResource(R.drawable.ic_person_question),
                                    contentDescription = null,
                                    tint = TribePlannerTheme.colorScheme.onSurface,
                                    modifier = Modifier.size(16.dp)
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = stringResource(R.string.expenses_has_unverified_payments),
                                    style = TribePlannerTheme.typography.main.bodyMedium,
                                    color = TribePlannerTheme.colorScheme.onSurface,
                                )
                            }
                        }
                    }

                    // This spacer and the amount text both have weight 1f, so they split the
                    // leftover vertical space equally. That keeps the group row at the bottom of
                    // the card.
                    Spacer(Modifier.weight(1f))

                    Row(
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The group name takes the row's remaining width and is cut to one line,
                        // so the date or archived label on the right always stays visible.
                        Text(
                            text = expense.group.name,
                            style = TribePlannerTheme.typography.main.bodySmall,
                            color = if (expense.isArchived) TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.38f) else TribePlannerTheme.colorScheme.onSurface,
                            modifier = Modifier.weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(Modifier.width(8.dp))
                        // For archived expenses, the archived label takes the place of the date.
                        // This text is always drawn at 70% opacity, whatever the archived state.
                        Text(
                            text = if (expense.isArchived)
                                stringResource(R.string.archived_masculine)
                            else
                                expense.date,
                            style = TribePlannerTheme.typography.main.bodySmall,
                            modifier = Modifier.padding(end = 8.dp),
                            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                        )
                    }
                }
            }
        }

        // The pin badge is drawn only for pinned expenses. Its description joins the expense name
        // and a state string, so screen readers can tell which card is pinned.
        if (expense.isPinned) {
            Surface(
                color = TribePlannerTheme.colorScheme.primaryContainer.copy(alpha = 0.7f),
                shape = CircleShape,
            ) {
                Icon(
                    imageVector = Icons.Rounded.PushPin,
                    contentDescription = "${expense.name} ${stringResource(R.string.pinup_state_description)}",
                    modifier = Modifier.padding(4.dp),
                    tint = TribePlannerTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f),
                )
            }
        }
    }
}
