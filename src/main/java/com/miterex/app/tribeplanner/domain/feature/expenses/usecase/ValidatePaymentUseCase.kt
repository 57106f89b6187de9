/*
 * Marks one payer's payment on an expense as Validated. The payer comes from the request, not from
 * the signed-in user. It loads the expense by id and group, replaces that payer's payment, and
 * saves the whole expense back.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ValidatePaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import javax.inject.Inject

class ValidatePaymentUseCase @Inject constructor(
    private val expensesRepository: ExpensesRepository,
) : UseCase<ValidatePaymentRequest, Unit>() {
    override suspend fun execute(params: ValidatePaymentRequest) {
        // A missing expense ends the call quietly, with no update.
        val expense = expensesRepository.findExpenseById(
            id = params.expense,
            group = params.group.simplify(),
        ) ?: return
        // The payment matched by params.payer.id is removed, then re-added at the end with state
        // Validated, while its method is kept. single throws if that payer has no payment or has
        // more than one. Each subtype needs its own branch because copy belongs to the subtype.
        val updatedExpense = when (expense) {
            is Expense.Periodic -> expense.copy(
                payments = expense.payments
                    .filterNot { it.payer == params.payer.id }
                    .plus(
                        expense.payments
                            .single { it.payer == params.payer.id }
                            .copy(state = PaymentState.Validated)
                    )
            )

            is Expense.Single -> expense.copy(
                payments = expense.payments
                    .filterNot { it.payer == params.payer.id }
                    .plus(
                        expense.payments
                            .single { it.payer == params.payer.id }
                            .copy(state = PaymentState.Validated)
                    )
            )
        }
        // updateExpense receives the full expense with the reordered payment list.
        expensesRepository.updateExpense(updatedExpense)
    }
}
