/*
 * Creates a group for the current user: execute first looks up the user id from AuthRepository,
 * then passes it with the request to GroupsRepository.createGroup.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import javax.inject.Inject

class CreateGroupUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val groupsRepository: GroupsRepository
) : UseCase<NewGroupRequest, Unit>() {

    override suspend fun execute(params: NewGroupRequest) {
        // If this lookup throws, createGroup is never reached, so no group is created without a
        // user id.
        val uid = authRepository.findUserIdOrThrow()
        groupsRepository.createGroup(uid, params)
    }
}
