/*
 * Loads every group detail for the current user and, unless the user's profile has archived items
 * visible, removes archived events and expenses from each group. The user id is resolved first
 * because both the profile lookup and the groups lookup take it. The no-argument invoke passes
 * Unit to the inherited invoke, which returns a Result.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject

class GetAllGroupsDetailUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val groupsRepository: GroupsRepository,
) : UseCase<Unit, List<GroupDetail>>() {
    suspend operator fun invoke(): Result<List<GroupDetail>> = invoke(Unit)

    override suspend fun execute(params: Unit): List<GroupDetail> {
        val userId = authRepository.findUserIdOrThrow()
        val profile = profileRepository.findProfile(userId)
        val allGroupsDetails = groupsRepository.findAllGroupsDetail(userId)

        // With archived items hidden, each detail is rebuilt through copy so its other fields stay
        // as loaded. For example, a group with 3 events, 1 of them archived, comes back with 2.
        return if (profile.isArchivedVisible) allGroupsDetails else {
            allGroupsDetails.map {
                it.copy(
                    events = it.events.filter { e -> !e.isArchived },
                    expenses = it.expenses.filter { e -> !e.isArchived },
                )
            }
        }
    }
}
