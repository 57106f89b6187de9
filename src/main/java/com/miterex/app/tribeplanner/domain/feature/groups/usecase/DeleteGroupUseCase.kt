/*
 * Deletes a group and then clears what depends on it: each member profile loses the group id, the
 * group's expenses and events are deleted one by one, and the group is unpinned. The group record
 * is removed before the cleanup starts. The cleanup runs in one child coroutine under
 * coroutineScope, so its steps run in order and execute returns only after all of them finish; an
 * exception there is rethrown to the caller.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import android.net.Uri

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import com.miterex.app.tribeplanner.domain.feature.profile.model.UpdateProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DeleteGroupUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val profileRepository: ProfileRepository,
    private val eventsRepository: EventsRepository,
    private val expensesRepository: ExpensesRepository
) :
    UseCase<Group, Unit>() {
    override suspend fun execute(params: Group) {
        groupsRepository.deleteGroup(params.id)
        coroutineScope {
            launch {
                deleteGroupFromMembers(params.id, params.members)
                deleteExpensesByGroup(params)
                deleteEventsByGroup(params)
                groupsRepository.unpinGroup(params.id)
            }
        }
    }

    /**
     * Fetches each member profile in turn, drops groupId from its groups with minus, and writes
     * each profile back; an empty membersIds makes no repository calls.
     */
    private suspend fun deleteGroupFromMembers(groupId: String, membersIds: List<String>) {
        val profiles = mutableListOf<Profile>()
        membersIds.forEach { id ->
            val profile = profileRepository.findProfile(id)
            profiles.add(profile)
        }
        val updatedProfiles =
            profiles.map { it.copy(groups = it.groups.minus(groupId)) }.map { profile ->
                UpdateProfileRequest(
                    profile,
                    profile.imageUrl?.let(Uri::parse),
                    profile.username,
                    profile.email,
                    "",
                    "",
                    profile.isArchivedVisible
                )
            }
        updatedProfiles.forEach { profileRepository.updateProfile(it) }
    }

    private suspend fun deleteExpensesByGroup(group: Group) {
        // Expenses are looked up by the whole Group but deleted singly by id.
        val expenses = expensesRepository.findAllExpensesByGroup(group)
        expenses.forEach { expensesRepository.deleteExpense(it.id) }
    }

    private suspend fun deleteEventsByGroup(group: Group) {
        val events = eventsRepository.findAllEventsByGroup(group)
        events.forEach { eventsRepository.deleteEvent(it.id) }
    }
}
