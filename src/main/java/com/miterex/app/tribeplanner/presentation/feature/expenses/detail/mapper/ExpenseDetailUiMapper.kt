/*
 * Turns a domain UserExpenseDetail, an expense as seen by one user, into the ExpenseDetailUiModel
 * that the detail screen shows. The injected mapper's map hands the work to private extension
 * functions. userPayment builds the viewer's own row, otherPayments builds one row per other group
 * member, date builds the date text, and isDeletable and isArchivable set the action flags. For
 * periodic expenses, numOfQuotas counts elapsed quotas up to today's date, so the owner's
 * outstanding amount and the quota count change as time passes. Strings come from the application
 * context's resources.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.mapper

import android.content.Context
import com.miterex.app.tribeplanner.domain.common.utils.toLocalDate
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenseDetail
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.model.ExpenseDetailUiModel.Payment
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * The context is used only to resolve string resources, so an application context is enough and no
 * screen is held.
 */
class ExpenseDetailUiMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * The viewer is removed from otherMembers by id, since the viewer's own row is userPayment.
     * numOfQuotas stays null for single expenses.
     */
    fun map(userExpenseDetail: UserExpenseDetail): ExpenseDetailUiModel =
        ExpenseDetailUiModel(
            id = userExpenseDetail.expense.id,
            name = userExpenseDetail.expense.name,
            imageUrl = userExpenseDetail.expense.imageUrl,
            otherMembers = userExpenseDetail.expense.group.members.filter { it.id != userExpenseDetail.user.id },
            user = userExpenseDetail.user,
            owner = userExpenseDetail.expense.owner,
            date = userExpenseDetail.expense.date(context),
            userPayment = userExpenseDetail.userPayment(context),
            otherPayments = userExpenseDetail.otherPayments(context),
            amount = userExpenseDetail.expense.amount,
            group = userExpenseDetail.expense.group,
            attachments = userExpenseDetail.expense.attachments,
            numOfQuotas = (userExpenseDetail.expense as? ExpenseDetail.Periodic)
                ?.let { numOfQuotas(it.periodicDate.toLocalDate(), it.frequency) },
            isArchived = userExpenseDetail.expense.isArchived,
            isDeletable = userExpenseDetail.isDeletable(),
            isArchivable = userExpenseDetail.isArchivable(),
        )
}

/**
 * Ownership is decided by comparing ids, not by object equality.
 */
private fun UserExpenseDetail.userIsOwner() = user.id == expense.owner.id

private fun UserExpenseDetail.userPayment(context: Context): Payment {
    val state =
        if (userIsOwner()) ExpenseDetailUiModel.PaymentState.Ok
        else {
            // A non-owner must have exactly one payment with themselves as payer, because single
            // throws on zero or several matches.
            when (expense.payments.single { it.payer.id == user.id }.state) {
                PaymentState.Todo -> ExpenseDetailUiModel.PaymentState.Error
                PaymentState.Pending -> ExpenseDetailUiModel.PaymentState.Pending
                PaymentState.Validated -> ExpenseDetailUiModel.PaymentState.Ok
            }
        }
    // The row always goes from the viewer to the owner, and method is left empty here.
    return Payment(
        payer = user,
        receiver = expense.owner,
        amount =
            if (userIsOwner()) {
                // For a periodic owner, what is left equals quotas due times the amount, minus all
                // payments. For example, 3 quotas of 50 with payments summing to 40 leaves 110.
                if (expense is ExpenseDetail.Periodic) {
                    expense
                        .let { periodic -> numOfQuotas(periodic.periodicDate.toLocalDate(), periodic.frequency) }
                        .times(expense.amount)
                        .minus(expense.payments.sumOf { it.amount })
                } else {
                    // For a single expense, the owner sees the total minus what the others have
                    // paid.
                    expense.amount.minus(expense.payments.sumOf { it.amount })
                }
            } else {
                // Once single has passed, this filter matches one payment, so the sum is just that
                // payment's amount.
                expense.payments.filter { it.payer.id == user.id }.sumOf { it.amount }
            },
        state = state,
        prompt =
            if (userIsOwner()) context.getString(R.string.expense_you_paid)
            else {
                if (state == ExpenseDetailUiModel.PaymentState.Error) context.getString(R.string.expense_owe)
                else context.getString(R.string.expense_you_paid)
            },
        method = ""
    )
}


/**
 * Every group member except the viewer gets a row, and the owner is included when the viewer is
 * someone else.
 */
private fun UserExpenseDetail.otherPayments(context: Context): List<Payment> =
    this.expense.group.members.filter { it.id != user.id }.map {
        val detail: PaymentDetail =
            if (it.id != this.expense.owner.id) {
                // As in userPayment, each non-owner member needs exactly one payment, or single
                // throws.
                this.expense.payments.single { payment -> payment.payer.id == it.id }
            } else {
                // The owner's row shows what is still left of the whole expense
                PaymentDetail(
                    payer = it,
                    receiver = it,
                    amount =
                        if (this.expense is ExpenseDetail.Periodic) {
                            // Uses the same quota arithmetic as the viewer-is-owner branch of
                            // userPayment, so both rows agree.
                            this.expense
                                .let { periodic -> numOfQuotas(periodic.periodicDate.toLocalDate(), periodic.frequency) }
                                .times(this.expense.amount)
                                .minus(this.expense.payments.sumOf { payment -> payment.amount })
                        } else {
                            this.expense.amount
                                .minus(this.expense.payments.sumOf { payment -> payment.amount })
                        },
                    state = PaymentState.Validated,
                    percentage = 0.0,
                    method = null
                )
            }

        // The owner's synthetic row is Validated, so it always maps to Ok and gets a paid prompt.
        val state =
            when (detail.state) {
                PaymentState.Todo -> ExpenseDetailUiModel.PaymentState.Error
                PaymentState.Pending -> ExpenseDetailUiModel.PaymentState.Pending
                PaymentState.Validated -> ExpenseDetailUiModel.PaymentState.Ok
            }

        Payment(
            payer = it,
            receiver = this.expense.owner,
            amount = detail.amount,
            state = state,
            prompt =
                if (this.userIsOwner()) {
                    // The viewer is the receiver here, so the prompts are phrased as money owed or
                    // paid to you.
                    when (state) {
                        ExpenseDetailUiModel.PaymentState.Error -> context.getString(R.string.expense_he_she_owes_you)
                        else -> context.getString(R.string.expense_he_she_paid_you)
                    }
                } else {
                    when (state) {
                        ExpenseDetailUiModel.PaymentState.Error -> context.getString(R.string.expense_he_she_owes)
                        else -> context.getString(R.string.expense_he_she_paid)
                    }
                },
            method = detail.method.name(context)
        )
    }

/**
 * all is true on an empty payment list, so an expense with no payments counts as fully settled.
 */
private fun UserExpenseDetail.isDeletable() =
    when (expense) {
        is ExpenseDetail.Single -> {
            when {
                // Any viewer may delete a settled or archived single expense.
                expense.payments.all { it.state == PaymentState.Validated } -> true
                expense.isArchived -> true
                else -> false
            }
        }
        is ExpenseDetail.Periodic -> {
            when {
                // A settled periodic expense can be deleted only by its owner, but once archived
                // anyone may delete it.
                expense.owner.id == user.id &&
                        expense.payments.all { it.state == PaymentState.Validated } -> true
                expense.isArchived -> true
                else -> false
            }
        }
    }

/**
 * An expense that is already archived is never archivable again. A periodic one also needs every
 * payment validated and the viewer to be the owner.
 */
private fun UserExpenseDetail.isArchivable() =
    when (expense) {
        is ExpenseDetail.Single -> {
            when {
                expense.payments.all { it.state == PaymentState.Validated } &&
                        !expense.isArchived -> true
                else -> false
            }
        }
        is ExpenseDetail.Periodic -> {
            when {
                expense.payments.all { it.state == PaymentState.Validated } &&
                        expense.owner.id == user.id && !expense.isArchived -> true
                else -> false
            }
        }
    }

private fun ExpenseDetail.date(context: Context) =
    if (this is ExpenseDetail.Periodic) {
        // The localized frequency text is itself used as the DateTimeFormatter pattern, so each of
        // these resources must be a valid pattern or ofPattern throws.
        formatter(
            when (frequency) {
                PaymentFrequency.Weekly -> context.getString(R.string.recurring_expense_frequency_weekly_text)
                PaymentFrequency.Biweekly -> context.getString(R.string.recurring_expense_frequency_biweekly_text)
                PaymentFrequency.Monthly -> context.getString(R.string.recurring_expense_frequency_monthly_text)
                PaymentFrequency.Yearly -> context.getString(R.string.recurring_expense_frequency_yearly_text)
            }
        ).format(periodicDate.toLocalDate())
    } else {
        // Gives a zero-padded day and month with a four-digit year; day 5 of month 3 prints as
        // 05/03.
        formatter("dd/MM/yyyy").format(date.toLocalDate())
    }

/**
 * Extension on a nullable method, so null and any unlisted value give an empty string.
 */
private fun PaymentMethod?.name(context: Context) =
    when (this) {
        PaymentMethod.Bizum -> context.getString(R.string.expense_payment_method_bizum)
        PaymentMethod.Transfer -> context.getString(R.string.expense_payment_method_bank_transfer)
        PaymentMethod.Cash -> context.getString(R.string.expense_payment_method_in_cash)
        PaymentMethod.Other -> context.getString(R.string.expense_payment_method_others)
        else -> ""
    }

// Quotas due from init up to today, counting the current one; never fewer than one.
private fun numOfQuotas(init: LocalDate, frequency: PaymentFrequency): Int {
    // Read on every call, so the same expense maps to different counts on different days.
    val currentDate = today().toLocalDate()
    val adjust =
        if (init.isBefore(currentDate))
            1
        else 0
    val numOfQuotas =
        when (frequency) {
            PaymentFrequency.Weekly ->
                init.until(currentDate, ChronoUnit.WEEKS)
                    .toInt()
            // The biweekly count is halved before the adjustment is added. Five weeks gives 5 / 2
            // = 2, plus 1, so 3.
            PaymentFrequency.Biweekly ->
                init.until(currentDate, ChronoUnit.WEEKS)
                    .toInt()
                    .div(2)
            // A start ten days back in one month and five days into the month two months later is
            // 2 whole months, plus 1, so 3.
            PaymentFrequency.Monthly ->
                init.until(currentDate, ChronoUnit.MONTHS)
                    .toInt()
            PaymentFrequency.Yearly ->
                init.until(currentDate, ChronoUnit.YEARS)
                    .toInt()
        }
    // A future start makes until negative. For example, -2 + 0 is raised to 1.
    return (numOfQuotas + adjust).coerceAtLeast(1)
}

/**
 * A new formatter is built on every call, using the default locale.
 */
private fun formatter(pattern: String) = DateTimeFormatter.ofPattern(pattern)
