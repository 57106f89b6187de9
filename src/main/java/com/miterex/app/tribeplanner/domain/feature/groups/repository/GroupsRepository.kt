/*
 * Declares the suspending data contract for groups that use cases such as CreateGroupUseCase call
 * into. Methods that take a uid work on behalf of a given user, while those taking only an id
 * address a single group or its members.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.repository

import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.EditGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest

interface GroupsRepository {

    suspend fun findAllGroups(uid: String): List<Group>

    suspend fun findGroupById(id: String): Group

    suspend fun findAllGroupsDetail(uid: String): List<GroupDetail>

    /**
     * Needs both the user id and the group id, unlike findGroupById, which takes the group id
     * alone.
     */
    suspend fun findGroupDetails(uid: String, id: String): GroupDetail

    suspend fun findGroupMembers(id: String): List<GroupMember>

    suspend fun findContactsWithApp(): List<ContactWithApp>

    suspend fun pinGroup(id: String)

    suspend fun unpinGroup(id: String)

    /**
     * The user id comes apart from the request; CreateGroupUseCase supplies it from
     * AuthRepository.
     */
    suspend fun createGroup(uid: String, request: NewGroupRequest)

    suspend fun editGroup(request: EditGroupRequest)

    suspend fun deleteGroup(id: String)

    suspend fun updateGroup(group: Group)
}
