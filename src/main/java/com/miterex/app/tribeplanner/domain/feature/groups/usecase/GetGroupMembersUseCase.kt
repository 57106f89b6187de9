/*
 * Returns the members of the group picked by the String parameter, which is handed straight to the
 * repository. Unlike the other group use cases, it does not resolve the current user first.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import javax.inject.Inject

class GetGroupMembersUseCase @Inject constructor(
    private val repository: GroupsRepository,
) : UseCase<String, List<GroupMember>>() {
    override suspend fun execute(params: String) = repository.findGroupMembers(params)
}
