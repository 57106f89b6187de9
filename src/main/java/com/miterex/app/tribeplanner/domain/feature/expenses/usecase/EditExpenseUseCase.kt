/*
 * Hands an UpdateExpenseRequest straight to the repository's request-based updateExpense overload,
 * adding no checks or other steps of its own.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UpdateExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository

import javax.inject.Inject

class EditExpenseUseCase @Inject constructor(
    private val expensesRepository: ExpensesRepository,
): UseCase<UpdateExpenseRequest, Unit>() {

    override suspend fun execute(params: UpdateExpenseRequest) {
        expensesRepository.updateExpense(params)
    }
}
