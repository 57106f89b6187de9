package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.common.utils.toLocalDate
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenses
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository

import java.time.temporal.ChronoUnit
import javax.inject.Inject

class GetExpensesUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val groupsRepository: GroupsRepository,
    private val expensesRepository: ExpensesRepository,
) : UseCase<Unit, UserExpenses>() {
    suspend operator fun invoke(): Result<UserExpenses> {
        return this(Unit)
    }
    
    override suspend fun execute(params: Unit): UserExpenses {
        val currentUserId = authRepository.findUserIdOrThrow()
        val profile = profileRepository.findProfile(uid = currentUserId)
        val groups = groupsRepository.findAllGroups(uid = currentUserId)
        val findAllExpenses = expensesRepository.findAllExpenses(groups = groups)
        // The advanced periodic expenses are saved before the list is returned, so the new period
        // persists past this read.
        val updatedPeriodicExpenses = autoUpdatePeriodicExpenses(findAllExpenses)
        expensesRepository.updateAllExpenses(updatedPeriodicExpenses)
        // Originals are replaced by id. The updated entries go at the end, so the repository's
        // order is not kept for them.
        val allExpenses = findAllExpenses.filter {
            updatedPeriodicExpenses.none { updated ->
                updated.id == it.id
            }
        } + updatedPeriodicExpenses
        val expenses = if (profile.isArchivedVisible) {
            allExpenses
        } else {
            allExpenses.filter { it.isArchived.not() }
        }
        return UserExpenses(
            uid = currentUserId,
            expenses = expenses,
        )
    }

    // Starts a new period for every active periodic expense whose update date has been reached
    private fun autoUpdatePeriodicExpenses(expenses: List<Expense>): List<Expense> {
        return expenses
            .filterIsInstance<Expense.Periodic>()
            .filter { !it.isArchived }
            .filter { today() >= it.nextUpdateDate }
            .map { expense ->
                val updatedPayments = expense.payments.map {
                    val amount = expense.amount * (it.percentage / 100)
                    when (it.state) {
                        PaymentState.Todo, PaymentState.Pending -> {
                            it.copy(amount = it.amount + amount, state = PaymentState.Todo)
                        }

                        // A validated share was settled, so it restarts with only the new period's
                        // share.
                        PaymentState.Validated -> {
                            it.copy(amount =  amount, state = PaymentState.Todo)
                        }
                    }
                }

                val updatedDate = when (expense.frequency) {
                    PaymentFrequency.Weekly -> {
                        // dayOfWeek runs 1 (Monday) to 7, so diff is 1..7. Example: periodic
                        // Wednesday (3), today Friday (5): floorMod(3 - 5 - 1, 7) + 1 = 5, the next Wednesday.
                        val diff = Math.floorMod(expense.periodicDate.toLocalDate().dayOfWeek.value - today().toLocalDate().dayOfWeek.value - 1, 7) + 1
                        today().toLocalDate().plusDays(diff.toLong())
                    }
                    PaymentFrequency.Biweekly -> {
                        // Two-week steps from the periodic date. Example: read 5 days after a due
                        // date gives 14 - 5 = 9, the next due date.
                        val diff = 14 - Math.floorMod(ChronoUnit.DAYS.between(expense.periodicDate.toLocalDate(), today().toLocalDate()), 14L)
                        today().toLocalDate().plusDays(diff.toLong())
                    }
                    PaymentFrequency.Monthly -> {
                        // The day of month is moved into this year and month, clamped to the month's
                        // length; a date not after today moves one month on. Example: the 31st in April
                        // becomes 30 April, then 30 May once 30 April is reached.
                        val candidate = expense.periodicDate.toLocalDate().withYear(today().toLocalDate().year).withMonth(today().toLocalDate().month.value)
                        if (candidate.isAfter(today().toLocalDate())) candidate else candidate.plusMonths(1)
                    }
                    PaymentFrequency.Yearly -> {
                        // 29 February clamps to 28 February in a non-leap year; a date not after
                        // today moves one year on.
                        val candidate = expense.periodicDate.toLocalDate().withYear(today().toLocalDate().year)
                        if (candidate.isAfter(today().toLocalDate())) candidate else candidate.plusYears(1)
                    }
                }

                expense.copy(
                    payments = updatedPayments,
                    nextUpdateDate = updatedDate.toEpochDay(),
                )
            }
    }
}
