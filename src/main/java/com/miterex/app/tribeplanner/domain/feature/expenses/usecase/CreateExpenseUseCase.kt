/*
 * Creates an expense for the current user and then records its new id in the owning group. The
 * expense must be created first because the group update needs the id it returns. The user id is
 * fetched as an argument, so if findUserIdOrThrow throws, no expense is created and the group is
 * untouched.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import javax.inject.Inject

class CreateExpenseUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val expensesRepository: ExpensesRepository,
    private val groupsRepository: GroupsRepository,
): UseCase<NewExpenseRequest, Unit>() {

    override suspend fun execute(params: NewExpenseRequest) {

        // Create new expense and retrieve id
        val id = expensesRepository.createExpense(
            uid = authRepository.findUserIdOrThrow(),
            request = params
        )

        // Update group dto with latest id
        val updatedGroup = params.group.copy(
            expenses = params.group.expenses.plus(id)
        )

        // Update group
        groupsRepository.updateGroup(updatedGroup)
    }
}
