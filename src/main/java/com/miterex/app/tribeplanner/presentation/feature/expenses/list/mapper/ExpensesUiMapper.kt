/*
 * Turns a user's expenses into list-row UI models, each carrying a formatted date, a payment
 * summary seen from that user and flags for pinning, archiving and deletion. `map` drives the work
 * and passes the user's uid into the private extension helpers. Those helpers read only the
 * expense and that uid, plus localized strings from the application `Context`.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper

import android.content.Context
import com.miterex.app.tribeplanner.domain.common.utils.toLocalDate
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenses
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.model.ExpenseResumeUiModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * The application `Context` is used only to resolve string resources for prompts and periodic date
 * patterns.
 */
class ExpensesUiMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Keeps the source order and makes one UI model per expense, so an empty expense list gives an
     * empty result.
     */
    fun map(userExpenses: UserExpenses) = userExpenses.expenses.map { expense ->
        ExpenseResumeUiModel(
            id = expense.id,
            name = expense.name,
            date = expense.datePrompt(),
            payment = expense.paymentResumeOf(userExpenses.uid),
            imageUrl = expense.imageUrl,
            isPinned = expense.isPinned,
            group = expense.group,
            isArchived = expense.isArchived,
            isDeletable = expense.isDeletable(userExpenses.uid),
            isArchivable = expense.isArchivable(userExpenses.uid)
        )
    }

    /**
     * `all` is true for an empty payment list, so a single expense with no payments is deletable.
     * Any archived expense is deletable whatever its payments.
     */
    private fun Expense.isDeletable(userId: String) = when (this) {
        is Expense.Single -> payments.all { it.state == PaymentState.Validated }
        is Expense.Periodic -> owner == userId && payments.all { it.state == PaymentState.Validated }
    } || isArchived

    /**
     * Same rule as isDeletable, except archived expenses are never archivable.
     */
    private fun Expense.isArchivable(userId: String) = when (this) {
        is Expense.Single -> payments.all { it.state == PaymentState.Validated }
        is Expense.Periodic -> owner == userId && payments.all { it.state == PaymentState.Validated }
    } && !isArchived

    /**
     * For the owner, the shown amount is the total of all payments minus validated payments the
     * owner received. Example: amount 90 with 30 validated and 30 pending, both to the owner,
     * gives 60 − 30 = 30 still owed.
     */
    private fun Expense.paymentResumeOf(userId: String) = if (owner == userId) {
        val paidByUser = payments
            .filter { it.state == PaymentState.Validated }
            .sumOf {
                if (it.receiver == userId) {
                    it.amount
                } else {
                    0.0
                }
            }
        // Counts every payment in every state and to every receiver.
        val restOfPayments = payments.sumOf { it.amount }
        // Validated payments received plus the part of the amount not covered by any payment
        val remainOwed = paidByUser + (amount - restOfPayments)

        // The status is Error only when `remainOwed` is more than `amount`, which means validated
        // receipts are larger than the payment total. The last flag marks pending payments that
        // the owner must still validate.
        ExpenseResumeUiModel.PaymentResume(
            owedPaymentPrompt(amount - remainOwed),
            amount - remainOwed,
            true,
            if (amount >= remainOwed) ExpenseResumeUiModel.AmountState.Ok else ExpenseResumeUiModel.AmountState.Error,
            payments.any { it.receiver == userId && it.state == PaymentState.Pending }
        )
    } else {
        // For a non-owner, only the payments they made are counted.
        val isOwerPendingPaymentToValidate =
            payments.any { it.payer == userId && it.state == PaymentState.Pending }
        val owerPayments = payments.filter { it.payer == userId }.sumOf { it.amount }

        val owerValidatedPayments = payments
            .filter { it.payer == userId && it.state == PaymentState.Validated }
            .sumOf { it.amount }

        // This is the user's payments that are not yet validated. Example: 20 validated and 15
        // pending give 15, with the Warning state.
        val remainOwed = owerPayments - owerValidatedPayments

        ExpenseResumeUiModel.PaymentResume(
            owesPaymentPrompt(remainOwed, isOwerPendingPaymentToValidate),
            remainOwed,
            false,
            when {
                owerPayments == owerValidatedPayments -> ExpenseResumeUiModel.AmountState.Ok
                // Unvalidated amounts with no Pending payment among them fall through to Error.
                owerPayments > owerValidatedPayments && isOwerPendingPaymentToValidate -> ExpenseResumeUiModel.AmountState.Warning
                else -> ExpenseResumeUiModel.AmountState.Error
            },
            false
        )
    }

    private fun Expense.datePrompt(): String {
        return when (this) {
            is Expense.Periodic -> {
                val patternResId = when (frequency) {
                    PaymentFrequency.Weekly -> R.string.recurring_expense_frequency_weekly_text
                    PaymentFrequency.Biweekly -> R.string.recurring_expense_frequency_biweekly_text
                    PaymentFrequency.Monthly -> R.string.recurring_expense_frequency_monthly_text
                    PaymentFrequency.Yearly -> R.string.recurring_expense_frequency_yearly_text
                }

                // A localized resource string is used as the date pattern, so a bad pattern would
                // throw when the formatter is built.
                val formatter = context.getString(patternResId).formatter()

                formatter.format(this.periodicDate.toLocalDate())
            }
            else -> {
                // All non-periodic expenses use this fixed day/month/year pattern.
                val formatter = "dd/MM/yyyy".formatter()

                formatter.format(this.date.toLocalDate())
            }
        }
    }

    private fun owedPaymentPrompt(remainOwed: Double) = when {
        // The check needs the difference to be exactly zero.
        remainOwed == 0.0 -> context.getString(R.string.expense_paid_by_everyone)
        else -> context.getString(R.string.expense_you_are_owed, remainOwed)
    }

    private fun owesPaymentPrompt(
        remainOwed: Double,
        isOwerPendingPaymentToValidate: Boolean
    ) = when {
        // The order matters: any pending payment shows the verification prompt before the plain
        // debt prompt, even when the remaining amount is zero.
        remainOwed == 0.0 && !isOwerPendingPaymentToValidate -> context.getString(R.string.expense_debt_settled_and_verified)

        isOwerPendingPaymentToValidate -> context.getString(
            R.string.expense_you_paid_and_pending_verification,
            remainOwed
        )

        else -> context.getString(R.string.expense_you_owe, remainOwed)
    }
}

/**
 * `DateTimeFormatter.ofPattern` throws `IllegalArgumentException` when the pattern is invalid.
 */
internal fun String.formatter() = DateTimeFormatter.ofPattern(this)
