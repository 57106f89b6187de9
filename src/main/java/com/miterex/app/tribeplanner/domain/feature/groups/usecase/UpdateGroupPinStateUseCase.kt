/*
 * Toggles a group's pin state by calling the repository with the group's id, choosing the action
 * from its current isPinned flag.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import javax.inject.Inject

class UpdateGroupPinStateUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository
) : UseCase<Group, Unit>() {

    override suspend fun execute(params: Group) {
        // The flag gives the state before the call, so true unpins and false pins.
        if (params.isPinned) groupsRepository.unpinGroup(params.id)
        else groupsRepository.pinGroup(params.id)
    }
}
