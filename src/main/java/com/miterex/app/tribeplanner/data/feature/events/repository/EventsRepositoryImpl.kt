/*
 * Implements the events repository by combining a remote data source, which stores event entities
 * and their images, with a local data source that only keeps the ids of pinned events. Every
 * operation runs on Dispatchers.IO. Reads fetch each event remotely and set its pinned flag from
 * the local id set, then order pinned events first and archived events last. Writes build entities
 * through the mapper and save them with insertOrUpdateEvent, so proposal changes fetch the stored
 * event, copy it with a changed proposal list and write the whole entity back.
 */
package com.miterex.app.tribeplanner.data.feature.events.repository

import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsLocalDataSource
import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.events.mapper.EventsMapper
import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.feature.events.model.CreateEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.DeleteEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Event
import com.miterex.app.tribeplanner.domain.feature.events.model.EventDetail
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.UpdateEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class EventsRepositoryImpl @Inject constructor(
    private val eventsRemoteDataSource: EventsRemoteDataSource,
    private val eventsLocalDataSource: EventsLocalDataSource,
    private val eventsMapper: EventsMapper,
) : EventsRepository {

    /**
     * The id is generated before anything is stored so the image can be uploaded under the same
     * id. The resulting URL, or null when the request has no image, goes into the entity, and the
     * id is returned.
     */
    override suspend fun createEvent(request: NewEventRequest): String {
        return withContext(Dispatchers.IO) {
            val id = UUID.randomUUID().toString()
            val image = request.image
            val imageUrl = image?.let { eventsRemoteDataSource.insertOrUpdateEventImage(id, image) }
            val createEventRequest = eventsMapper.mapNewEventRequestToEntity(
                request = request,
                id = id,
                image = imageUrl,
            )
            eventsRemoteDataSource.insertOrUpdateEvent(entity = createEventRequest)
            id
        }
    }

    /**
     * Every event id of the group is fetched concurrently, and ids with no remote event come back
     * null and are dropped. sortedByDescending on a Boolean puts true first and is stable, and the
     * split that follows keeps that order within each half, so for A (archived, pinned), B and C
     * (pinned) the result is C, B, A.
     */
    override suspend fun findAllEventsByGroup(group: Group): List<Event> {
        return withContext(Dispatchers.IO) {
            group
                .events
                .map { eventId ->
                    async {
                        findEventById(
                            id = eventId,
                            group = group,
                        )
                    }
                }
                .awaitAll()
                .filterNotNull()
                .sortedByDescending(Event::isPinned)
                .let { unarchivedEvents ->
                    unarchivedEvents.filterNot(Event::isArchived) + unarchivedEvents.filter(Event::isArchived)
                }
        }
    }

    /**
     * Each group's list is already ordered, but the flattened list is sorted and split again so
     * the pinned-first, archived-last order holds across all groups rather than only within each
     * group.
     */
    override suspend fun findAllEvents(groups: List<Group>): List<Event> {
        return withContext(Dispatchers.IO) {
            groups
                .map { group ->
                    async {
                        findAllEventsByGroup(group)
                    }
                }
                .awaitAll()
                .flatten()
                .sortedByDescending(Event::isPinned)
                .let { unarchivedEvents ->
                    unarchivedEvents.filterNot(Event::isArchived) + unarchivedEvents.filter(Event::isArchived)
                }
        }
    }

    override suspend fun pinEvent(id: String) {
        withContext(Dispatchers.IO) {
            eventsLocalDataSource.insertPinnedEvent(id)
        }
    }

    override suspend fun unpinEvent(id: String) {
        withContext(Dispatchers.IO) {
            eventsLocalDataSource.removePinnedEvent(id)
        }
    }

    /**
     * The local pin is removed only after the remote delete, so if the remote call throws, the pin
     * removal is not reached.
     */
    override suspend fun deleteEvent(id: String) {
        withContext(Dispatchers.IO) {
            eventsRemoteDataSource.deleteEvent(id = id)
            eventsLocalDataSource.removePinnedEvent(id)
        }
    }

    /**
     * A missing remote event becomes KnownError.Unexpected here, whereas findEventById returns
     * null for the same case.
     */
    override suspend fun findEventDetails(id: String, group: GroupDetail): EventDetail {
        return withContext(Dispatchers.IO) {
            eventsRemoteDataSource
                .fetchEvent(id = id)
                ?.let { eventEntity ->
                    eventsMapper.mapDetails(entity = eventEntity, group = group)
                }
                ?: throw KnownError.Unexpected
        }
    }

    /**
     * The pinned id set is read on every call, so findAllEventsByGroup reads it once per event.
     */
    override suspend fun findEventById(id: String, group: Group): Event? {
        return withContext(Dispatchers.IO) {
            val pinnedEvents = eventsLocalDataSource.findPinnedEvents()
            val eventEntity = eventsRemoteDataSource.fetchEvent(id = id)

            eventEntity?.let { event ->
                eventsMapper.map(
                    entity = event,
                    group = group,
                    isPinned = pinnedEvents.contains(event.id)
                )
            }
        }
    }

    /**
     * The new proposal gets a random id and is appended to the event's existing proposals, with
     * null proposals treated as empty. KnownError.Unexpected is thrown when the target event is
     * not found.
     */
    override suspend fun createEventProposal(request: CreateEventProposalRequest) {
        withContext(Dispatchers.IO) {
            val proposalEntity = eventsMapper.mapCreateEventProposalRequestToEntity(
                request = request,
                id = UUID.randomUUID().toString()
            )

            eventsRemoteDataSource.fetchEvent(request.event)?.let { event ->
                eventsRemoteDataSource.insertOrUpdateEvent(
                    entity = event.copy(
                        proposals = event.proposals.orEmpty() + proposalEntity,
                    )
                )
            } ?: throw KnownError.Unexpected
        }
    }

    /**
     * Every proposal whose id equals request.proposalId is removed. An unknown id leaves the list
     * unchanged, but the event is still written back.
     */
    override suspend fun deleteEventProposal(request: DeleteEventProposalRequest) {
        withContext(Dispatchers.IO) {
            eventsRemoteDataSource.fetchEvent(request.event)?.let { event ->
                eventsRemoteDataSource.insertOrUpdateEvent(
                    entity = event.copy(
                        proposals = event.proposals.orEmpty().filter { it.id != request.proposalId },
                    )
                )
            } ?: throw KnownError.Unexpected
        }
    }

    /**
     * The event is mapped and written as given, with no image upload and no vote reset.
     */
    override suspend fun updateEvent(event: Event) {
        withContext(Dispatchers.IO) {
            eventsRemoteDataSource.insertOrUpdateEvent(
                entity = eventsMapper.mapEventToEntity(event = event)
            )
        }
    }

    override suspend fun updateEvent(request: UpdateEventRequest) {
        withContext(Dispatchers.IO) {
            val original = request.original
            // The image is uploaded only when its string form differs from the stored URL. If the
            // request clears the image, for example original URL set and request null, the values
            // differ and the let yields null.
            val imageUrl = if (original.imageUrl != request.imageUrl?.toString()) {
                request.imageUrl?.let { eventsRemoteDataSource.insertOrUpdateEventImage(original.id, it) }
            } else {
                original.imageUrl
            }
            // Changing the vote limit resets the votes of every proposal
            val proposals = if (original.maxVotesPerPerson != request.maxVotesPerPerson) {
                original.proposals.map { proposal -> proposal.copy(votes = emptyList()) }
            } else {
                original.proposals
            }
            // The mapper gets the resolved image URL and proposals separately, so the values
            // computed above replace whatever the request carries for them.
            val eventEntity = eventsMapper.map(
                imageUrl = imageUrl,
                proposals = proposals,
                request = request,
            )
            eventsRemoteDataSource.insertOrUpdateEvent(eventEntity)
        }
    }
}
