/*
 * Turns an expense id into the expense's details paired with the current user's membership record.
 * The current user's groups are searched for the first one listing that id. That group's details
 * are then used both to pick the member and to fetch the expense, so the group lookup has to come
 * first.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UserExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import javax.inject.Inject

class GetExpenseDetailsUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val groupsRepository: GroupsRepository,
    private val expensesRepository: ExpensesRepository,
) : UseCase<String, UserExpenseDetail>() {
    override suspend fun execute(params: String): UserExpenseDetail {
        val currentUserId = authRepository.findUserIdOrThrow()
        val group = groupsRepository.findAllGroups(currentUserId)
            .firstOrNull {
                // If several groups list the same id, only the first one in the returned order is
                // used.
                it.expenses.contains(params)
            }
        val groupDetails = group?.let {
            groupsRepository.findGroupDetails(
                uid = currentUserId,
                id = it.id,
            )
        }
        if (groupDetails != null) {
            // first throws NoSuchElementException when the current user is absent from the group's
            // members.
            val member = groupDetails.members.first { it.id == currentUserId }
            val expenseDetails = expensesRepository.findExpenseDetails(params, groupDetails)
            return UserExpenseDetail(user = member, expense = expenseDetails)
        } else {
            // This is reached when none of the current user's groups lists the expense id.
            throw KnownError.Unexpected
        }
    }
}
