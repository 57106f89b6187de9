/*
 * Implements the groups repository by combining remote group, profile, expense and event sources
 * with local pin storage and device contacts. Every public call switches to the IO dispatcher and
 * fetches items in parallel with async, awaiting them all before mapping. Group membership is kept
 * in two places: the group's member list and each member's profile group list. createGroup and
 * editGroup therefore write the group first and then patch the affected profiles. Pinned state
 * lives only locally and is handed to the mapper when groups are read. Many per-item calls are
 * wrapped in runCatching, so one bad member or group is dropped instead of failing the whole call.
 */
package com.miterex.app.tribeplanner.data.feature.groups.repository

import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsLocalDataSource
import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesLocalDataSource
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.groups.datasource.DeviceContactsDataSource
import com.miterex.app.tribeplanner.data.feature.groups.datasource.GroupsLocalDataSource
import com.miterex.app.tribeplanner.data.feature.groups.datasource.GroupsRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.groups.mapper.ContactWithAppMapper
import com.miterex.app.tribeplanner.data.feature.groups.mapper.GroupsMapper
import com.miterex.app.tribeplanner.data.feature.profile.datasource.ProfileRemoteDataSource
import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.EditGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class GroupsRepositoryImpl @Inject constructor(
    private val profileRemoteDataSource: ProfileRemoteDataSource,
    private val deviceContactsDataSource: DeviceContactsDataSource,
    private val groupsRemoteDataSource: GroupsRemoteDataSource,
    private val groupsLocalDataSource: GroupsLocalDataSource,
    private val contactWithAppMapper: ContactWithAppMapper,
    private val expensesRemoteDataSource: ExpensesRemoteDataSource,
    private val eventsLocalDataSource: EventsLocalDataSource,
    private val expensesLocalDataSource: ExpensesLocalDataSource,
    private val eventsRemoteDataSource: EventsRemoteDataSource,
    private val groupsMapper: GroupsMapper,
) : GroupsRepository {

    /**
     * Fetches the phone-to-uid map once and matches every device contact against it. Contacts the
     * mapper returns null for are dropped.
     */
    override suspend fun findContactsWithApp(): List<ContactWithApp> = withContext(
        Dispatchers.IO
    ) {
        val uidsByPhone = groupsRemoteDataSource.getUidByPhoneMap()
        return@withContext deviceContactsDataSource.getDeviceContacts()
            .mapNotNull { contactWithAppMapper.map(it, uidsByPhone) }
    }

    override suspend fun createGroup(uid:String,request: NewGroupRequest): Unit = withContext(
        Dispatchers.IO
    ) {
        // The id is made on the device so the image can be uploaded under it before the group
        // record exists remotely.
        val id = UUID.randomUUID().toString()
        // With no image, imageUrl stays null and nothing is uploaded.
        val imageUrl =
            request.image?.let { groupsRemoteDataSource.insertOrUpdateGroupImage(id, it) }
        val groupEntity = groupsMapper.map(request,uid, id, imageUrl)
        groupsRemoteDataSource.insertOrUpdateGroup(groupEntity)
        // Add the new group to every member's profile; failures are kept per member
        groupEntity.members?.filterNotNull()?.map {
            // The Result values are collected and never inspected, so createGroup returns normally
            // even if every profile update fails.
            async { runCatching { updateProfileGroups(it) { groups -> groups + id } } }
        }.orEmpty().awaitAll()
    }

    /** Writes [uid]'s profile back with its group list changed by [change]; no profile, no write. */
    private suspend fun updateProfileGroups(uid: String, change: (List<String?>) -> List<String?>) {
        val profile = profileRemoteDataSource.fetchProfile(uid) ?: return
        // A null group list counts as empty, so a profile with groups = null and a change adding
        // "g1" ends up with ["g1"].
        val newProfile = profile.copy(groups = change(profile.groups.orEmpty()))
        // The profile is written under its own stored id, not the uid argument.
        profileRemoteDataSource.insertOrUpdateProfile(
            uid = newProfile.id.orEmpty(),
            profile = newProfile
        )
    }

    /**
     * With no profile there are no groups. Each group fetch runs in parallel, and a fetch that
     * throws or returns null just leaves that group out.
     */
    override suspend fun findAllGroups(uid: String): List<Group> = withContext(Dispatchers.IO) {
        val profile = profileRemoteDataSource.fetchProfile(uid)

        val groups = profile?.groups
        val remotes = groups?.filterNotNull()?.map { async { runCatching { groupsRemoteDataSource.fetchGroup(it) }.getOrNull() } }
            ?.awaitAll()
            ?.filterNotNull()
            .orEmpty()

        // Pinned ids are read locally and passed with the remote groups to the mapper, which
        // combines the two.
        val local = groupsLocalDataSource.findPinnedGroups()
        return@withContext groupsMapper.map(remotes, local)
    }

    override suspend fun findAllGroupsDetail(uid: String): List<GroupDetail> =
        withContext(Dispatchers.IO) {
            val profile = profileRemoteDataSource.fetchProfile(uid)

            val groups = profile?.groups
            // Unlike findAllGroups, these fetches are not wrapped in runCatching. A group that no
            // longer exists makes findGroupDetails throw KnownError.Unexpected, and awaitAll
            // rethrows it, failing the whole call.
            groups?.mapNotNull { groupId ->
                groupId?.let { async {
                    findGroupDetails(uid,it)
                }}
            }?.awaitAll() ?: emptyList()

        }

    override suspend fun deleteGroup(id: String): Unit = withContext(Dispatchers.IO) {
        // Only the remote group is deleted; local pins and member profiles are not touched here.
        groupsRemoteDataSource.deleteGroup(id)
        return@withContext
    }

    override suspend fun findGroupById(id: String): Group = withContext(Dispatchers.IO) {
        val local = groupsLocalDataSource.findPinnedGroups()
        // A missing group becomes KnownError.Unexpected. single() relies on the mapper returning
        // exactly one group for one input.
        val model = groupsRemoteDataSource.fetchGroup(id)?.let {
            groupsMapper.map(listOf(it), local)
        } ?: throw KnownError.Unexpected

        return@withContext model.single()
    }

    override suspend fun pinGroup(id: String): Unit = withContext(Dispatchers.IO) {
        // Pinning is purely local, with no remote write.
        groupsLocalDataSource.insertPinnedGroup(id)
        return@withContext
    }

    override suspend fun unpinGroup(id: String): Unit = withContext(Dispatchers.IO) {
        groupsLocalDataSource.removePinnedGroup(id)
        return@withContext
    }

    override suspend fun findGroupDetails(uid: String, id: String): GroupDetail = withContext(Dispatchers.IO) {
        // The same group is fetched again inside findGroupMembers.
        val remote = groupsRemoteDataSource.fetchGroup(id)
            ?: throw KnownError.Unexpected
        val local = groupsLocalDataSource.findPinnedGroups()
        // Pins are passed as empty here because pin status goes to mapDetails separately, as its
        // last argument.
        val group = groupsMapper.map(listOf(remote), emptyList()).single()

        val members = findGroupMembers(id)
        // These fetches have no runCatching, so one expense or event fetch that throws fails the
        // whole detail. Ones that return null are only dropped.
        val expenses = group.expenses
            .map { async { expensesRemoteDataSource.fetchExpense(it) } }
            .awaitAll()
            .filterNotNull()
        val events = group.events
            .map { async { eventsRemoteDataSource.fetchEvent(it) } }
            .awaitAll()
            .filterNotNull()

        return@withContext groupsMapper.mapDetails(
            uid,
            group,
            members,
            expenses,
            events,
            expensesLocalDataSource.findPinnedExpenses(),
            eventsLocalDataSource.findPinnedEvents(),
            local.contains(group.id),
        )
    }

    override suspend fun findGroupMembers(id: String): List<GroupMember> = withContext(Dispatchers.IO) {
        val group = groupsRemoteDataSource.fetchGroup(id)
            ?: throw KnownError.Unexpected
        // Profiles are fetched in parallel. Members whose profile is missing or whose fetch fails
        // are left out, so the result can be shorter than the stored member list.
        val members = group.members.orEmpty()
            .filterNotNull()
            .map { async { runCatching { profileRemoteDataSource.fetchProfile(it) }.getOrNull() } }
            .awaitAll()
            .filterNotNull()
            .map {groupsMapper.mapMember(it) }

        return@withContext members
    }

    /**
     * Maps the domain group back to the remote entity and overwrites the stored group as a whole.
     */
    override suspend fun updateGroup(group: Group): Unit = withContext(Dispatchers.IO) {
        val actualGroup = groupsMapper.map(group)
        groupsRemoteDataSource.insertOrUpdateGroup(actualGroup)
    }

    override suspend fun editGroup(request: EditGroupRequest) {
        withContext(Dispatchers.IO) {
            // The stored group, not the shown detail, which may leave out archived expenses and events.
            val actualGroup = findGroupById(request.original.id)
            // Only upload the image again when it changed
            val resolvedImageUrl = when {
                // The stored URL is compared with the string form of the requested image. If they
                // are equal, nothing is uploaded. If the request has no image, the else branch
                // yields null and the group's image is cleared.
                actualGroup.imageUrl == request.image?.toString() ->
                    actualGroup.imageUrl

                else -> request.image?.let {
                    groupsRemoteDataSource.insertOrUpdateGroupImage(actualGroup.id, it)
                }
            }
            // The requested member list replaces the old one entirely rather than being merged.
            val newMembers = request.members.map { it.uid }
            updateGroup(
                actualGroup.copy(
                    name = request.name,
                    imageUrl = resolvedImageUrl,
                    members = newMembers
                )
            )
            // Added members get the group in their profile and removed ones lose it, as in
            // createGroup and DeleteGroupUseCase; members without a profile are skipped.
            (actualGroup.members + newMembers).filter { (it in actualGroup.members) != (it in newMembers) }.map {
                // The filter keeps uids found in exactly one of the two lists. With old [a, b] and
                // new [b, c] it yields [a, c]: c gains the group id, a loses it, and b is left
                // alone.
                async {
                    runCatching {
                        // List minus removes only the first occurrence of the id, so a profile
                        // listing the group twice keeps one entry.
                        updateProfileGroups(it) { groups ->
                            if (it in newMembers) groups + actualGroup.id else groups - actualGroup.id
                        }
                    }
                }
            }.awaitAll()

        }
    }
}
