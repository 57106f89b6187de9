/*
 * Turns a domain GroupDetail into the UI model shown in the groups list, passing nested expenses
 * and events to their own mappers with the group's uid. The mapped expenses then give the signed
 * balance, a localized balance prompt and a pending-actions flag. The application context is used
 * only to resolve those prompt strings.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list.mapper

import android.content.Context

import com.miterex.app.tribeplanner.domain.feature.events.model.UserEvents
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenses
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.feature.events.list.mapper.EventsUiMapper
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper.ExpensesUiMapper
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel
import com.miterex.app.tribeplanner.presentation.feature.groups.list.model.GroupListDetailUiModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class GroupListDetailUiMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val expensesUiMapper: ExpensesUiMapper,
    private val eventsUiMapper: EventsUiMapper
) {

    /**
     * Balance, prompt and pending flag each map the expenses again from the same uid and list, so
     * they match the expenses field.
     */
    fun map(group: GroupDetail): GroupListDetailUiModel = GroupListDetailUiModel(
        id = group.id,
        name = group.name,
        imageUrl = group.imageUrl,
        members = group.members,
        expenses = expensesUiMapper.map(
            UserExpenses(
                group.uid,
                group.expenses
            )
        ),
        groupBalance = getGroupBalance(group),
        groupBalancePrompt = getGroupBalancePrompt(group),
        events = eventsUiMapper.map(UserEvents(group.uid, group.events)),
        isPinned = group.isPinned,
        groupExpensePendingActions = getPendingActionsState(group)
    )

    // Positive when the user is owed money, negative when the user owes money
    private fun getGroupBalance(groupDetail: GroupDetail): Double {
        // Expenses where isUserOwner holds add their amount and all others subtract it. For
        // example, 30 owned by the user and 12 owned by someone else give 30 - 12 = 18.0, and an
        // empty list gives 0.0.
        val groupBalance = expensesUiMapper.map(UserExpenses(groupDetail.uid, groupDetail.expenses)).sumOf {
            if (it.payment.isUserOwner) {
                it.payment.amountQuantity
            } else {
                -it.payment.amountQuantity
            }
        }
        return groupBalance
    }

    /**
     * When map calls this with the detail alone, the default argument works out the balance again.
     */
    private fun getGroupBalancePrompt(
        detail: GroupDetail,
        total: Double = getGroupBalance(detail)
    ): String {
        // Only a total of exactly 0.0, as from an empty expense list, reaches the paid-by-everyone
        // message.
        return when {
            total > 0.0 ->
                context.getString(R.string.group_expenses_you_are_owed, total)
            // Negated so the owe message gets a positive amount, for example -18.0 becomes 18.0.
            total < 0.0 ->
                context.getString(R.string.group_expenses_you_owe, -total)
            else ->
                context.getString(R.string.group_expenses_paid_by_everyone)
        }
    }

    private fun getPendingActionsState(groupDetail: GroupDetail): Boolean {
        val expenses: List<ExpenseResumeUiModel> =
            expensesUiMapper.map(UserExpenses(groupDetail.uid, groupDetail.expenses))
        // True as soon as one mapped expense has an unverified payment, and false for a group with
        // no expenses.
        return expenses.any {
            it.payment.isAnyPaymentUnverified
        }
    }
}
