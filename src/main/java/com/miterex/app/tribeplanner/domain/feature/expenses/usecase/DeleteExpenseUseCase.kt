/*
 * Deletes an expense and then removes its id from the owning group, saving a group copy built from
 * the request.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.DeleteExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import javax.inject.Inject

class DeleteExpenseUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val expensesRepository: ExpensesRepository,
): UseCase<DeleteExpenseRequest, Unit>()  {

    override suspend fun execute(params: DeleteExpenseRequest) {

        // Delete expense
        expensesRepository.deleteExpense(params.expense)

        // Update group dto (remove expense id)
        val updated = params
            .group
            .copy(expenses = params.group.expenses.minus(params.expense))

        // Update group
        groupsRepository.updateGroup(updated)
    }
}
