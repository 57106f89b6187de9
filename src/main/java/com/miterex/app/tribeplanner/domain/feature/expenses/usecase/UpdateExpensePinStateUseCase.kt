/*
 * Flips the pinned state of an expense: a pinned one is unpinned, any other is pinned.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import javax.inject.Inject

class UpdateExpensePinStateUseCase @Inject constructor(
    private val expensesRepository: ExpensesRepository,
) : UseCase<Expense, Unit>() {
    override suspend fun execute(params: Expense) {
        // The branch depends on the isPinned value of the Expense passed in; the repository is not
        // read first.
        if (params.isPinned) {
            expensesRepository.unpinExpense(params.id)
        } else {
            expensesRepository.pinExpense(params.id)
        }
    }
}
