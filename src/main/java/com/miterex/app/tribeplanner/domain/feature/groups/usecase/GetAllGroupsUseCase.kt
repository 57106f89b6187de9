/*
 * Returns the groups of the current user by resolving the user id and passing it to the groups
 * repository, with no filtering. Unlike the detail use cases, it never reads the profile, so
 * archived visibility does not apply here.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import javax.inject.Inject

class GetAllGroupsUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val groupsRepository: GroupsRepository,
) : UseCase<Unit, List<Group>>() {
    suspend operator fun invoke(): Result<List<Group>> = invoke(Unit)

    override suspend fun execute(params: Unit): List<Group> {
        val userId = authRepository.findUserIdOrThrow()
        return groupsRepository.findAllGroups(userId)
    }
}
