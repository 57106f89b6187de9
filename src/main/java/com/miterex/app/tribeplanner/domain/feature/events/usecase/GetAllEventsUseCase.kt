/*
 * Loads the events of all groups the current user belongs to, hiding archived ones unless the
 * user's profile opts to show them. The user id from the auth repository keys the profile and
 * group lookups, the groups feed the event lookup, and the id and filtered list come back together
 * as UserEvents.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.events.model.UserEvents
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import javax.inject.Inject

class GetAllEventsUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val groupsRepository: GroupsRepository,
    private val eventsRepository: EventsRepository,
) : UseCase<Unit, UserEvents>() {

    /**
     * Lets callers skip the Unit parameter; the returned Result comes from the base invoke.
     */
    suspend operator fun invoke(): Result<UserEvents> = invoke(Unit)

    override suspend fun execute(params: Unit) = authRepository.findUserIdOrThrow()
        .let { userId ->
            val profile = profileRepository.findProfile(userId)
            val groups = groupsRepository.findAllGroups(userId)
            var events = eventsRepository.findAllEvents(groups)
            if (!profile.isArchivedVisible) {
                // For example, three events with one archived leave two.
                events = events.filterNot(Event::isArchived)
            }
            UserEvents(userId, events)
        }
}
