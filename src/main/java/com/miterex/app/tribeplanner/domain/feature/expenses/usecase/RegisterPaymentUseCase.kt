/*
 * Marks the signed-in user's payment on an expense as Pending with the chosen method. It gets the
 * user id from authRepository, loads the expense by id and group, rebuilds its payment list, and
 * saves the whole expense back through expensesRepository.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.expenses.model.RegisterPaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import javax.inject.Inject

class RegisterPaymentUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val expensesRepository: ExpensesRepository,
) : UseCase<RegisterPaymentRequest, Unit>() {
    override suspend fun execute(params: RegisterPaymentRequest) {
        val userId = authRepository.findUserIdOrThrow()
        // If no expense matches the id and simplified group, the use case returns without saving
        // anything.
        val expense = expensesRepository.findExpenseById(
            id = params.expense,
            group = params.group.simplify(),
        ) ?: return
        // The when has no else branch, so it covers every Expense subtype; each branch calls its
        // own subtype's copy. Payments [A, U, B] for user U become [A, B, U'], with U' moved to
        // the end. single throws unless exactly one payment has the user as payer.
        val updatedExpense = when (expense) {
            is Expense.Periodic -> expense.copy(
                payments = expense.payments
                    .filterNot { it.payer == userId }
                    .plus(
                        expense.payments
                            .single { it.payer == userId }
                            .copy(state = PaymentState.Pending, method = params.method)
                    )
            )

            is Expense.Single -> expense.copy(
                payments = expense.payments
                    .filterNot { it.payer == userId }
                    .plus(
                        expense.payments
                            .single { it.payer == userId }
                            .copy(state = PaymentState.Pending, method = params.method)
                    )
            )
        }
        // The whole rebuilt expense is passed to updateExpense, not just the changed payment.
        expensesRepository.updateExpense(updatedExpense)
    }
}
