/*
 * Fetches one group's detail for the current user, with the group picked by the String parameter
 * passed to invoke. Archived expenses and events are hidden unless the user's profile shows
 * archived items.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject

class GetGroupDetailsUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val groupsRepository: GroupsRepository,
) : UseCase<String, GroupDetail>() {
    override suspend fun execute(params: String): GroupDetail {
        val userId = authRepository.findUserIdOrThrow()
        val profile = profileRepository.findProfile(userId)
        // The String params goes to the repository unchanged, next to the user id, with no check
        // made on it here.
        val details = groupsRepository.findGroupDetails(userId, params)

        // When archived items are hidden, only the expenses and events lists are replaced through
        // copy. Every other field keeps the value the repository returned.
        return if (profile.isArchivedVisible) details else {
            details.copy(
                expenses = details.expenses.filter { !it.isArchived },
                events = details.events.filter { !it.isArchived },
            )
        }
    }
}
