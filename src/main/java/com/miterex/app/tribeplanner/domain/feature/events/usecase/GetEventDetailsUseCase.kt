/*
 * Builds the detail of one event, given its id, for the current user. The user's groups are
 * searched for the one listing that id, and that group's details supply the user's own member
 * entry and the context for loading the event; both are returned as UserEventDetail. No matching
 * group, or no details for it, ends in KnownError.Unexpected.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.events.model.UserEventDetail
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import javax.inject.Inject

class GetEventDetailsUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val groupsRepository: GroupsRepository,
    private val eventsRepository: EventsRepository,
) : UseCase<String, UserEventDetail>() {

    override suspend fun execute(params: String) = authRepository.findUserIdOrThrow()
        .let { userId ->
            val groupDetails = groupsRepository.findAllGroups(userId)
                .find { params in it.events }
                ?.let { groupsRepository.findGroupDetails(userId, it.id) }
                ?: throw KnownError.Unexpected
            // first throws if the user is missing from the members.
            val user = groupDetails.members.first { it.id == userId }
            val event = eventsRepository.findEventDetails(params, groupDetails)
            UserEventDetail(user, event)
        }
}
