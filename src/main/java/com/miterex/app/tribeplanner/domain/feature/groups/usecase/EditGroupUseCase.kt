/*
 * Forwards an EditGroupRequest unchanged to GroupsRepository.editGroup and does no validation or
 * other work, so any checks or failures come from the repository.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.EditGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import javax.inject.Inject

class EditGroupUseCase @Inject constructor(private val groupsRepository: GroupsRepository) :
    UseCase<EditGroupRequest, Unit>() {
    override suspend fun execute(params: EditGroupRequest) {
        groupsRepository.editGroup(params)
    }
}
