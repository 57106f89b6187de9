/*
 * Checks the event lifecycle through the app's use cases: moving an event to its next stage closes
 * the current stage by setting its day to yesterday, and archiving clears the pin. The test builds
 * sign-up, group and event in that order, then advances Proposing, Voting and Waiting in turn,
 * reading the event back through GetAllEventsUseCase after each step.
 */
package com.miterex.app.tribeplanner.data

import android.app.Application
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.common.utils.yesterday
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.ArchiveEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.NextEventStageRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.Stage
import com.miterex.app.tribeplanner.domain.feature.events.usecase.ArchiveEventUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetAllEventsUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.NextEventStageUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsRulesTest {
    private val data = DataLayer(RuntimeEnvironment.getApplication())

    @Test
    fun nextStageEndsTheCurrentStageAndArchiveUnpins() = runBlocking {
        val uid = data.signUp("rosa", "rosa@example.com", "600000003").id
        // On a freshly wiped database this is rosa's only group, so single() below succeeds; the
        // empty contact list adds no one else.
        CreateGroupUseCase(data.auth, data.groups)(NewGroupRequest("Trip", null, emptyList())).getOrThrow()
        val group = data.groups.findAllGroups(uid).single()
        // The three day values are 10, 2 and 5 days after today, so no stage has ended when the
        // event is created.
        CreateEventUseCase(data.events, data.groups)(
            NewEventRequest("Dinner", null, group, today() + 10, today() + 2, today() + 5, 2)
        ).getOrThrow()
        val getAllEvents = GetAllEventsUseCase(data.auth, data.profile, data.groups, data.events)
        val event = getAllEvents(Unit).getOrThrow().events.single()
        val nextStage = NextEventStageUseCase(data.events)
        // The group is read again after the event exists; the stage and archive requests carry
        // this copy, not the one from before creation.
        val eventGroup = data.groups.findAllGroups(uid).single()

        // Each call ends the stage it names: that stage's day becomes yesterday, for example epoch
        // day 99 when today is 100.
        nextStage(NextEventStageRequest(event.id, eventGroup, Stage.Proposing)).getOrThrow()
        assertEquals(yesterday(), getAllEvents(Unit).getOrThrow().events.single().proposalDeadline)
        nextStage(NextEventStageRequest(event.id, eventGroup, Stage.Voting)).getOrThrow()
        assertEquals(yesterday(), getAllEvents(Unit).getOrThrow().events.single().votingDeadline)
        nextStage(NextEventStageRequest(event.id, eventGroup, Stage.Waiting)).getOrThrow()
        assertEquals(yesterday(), getAllEvents(Unit).getOrThrow().events.single().date)

        // The event is pinned first so the check below shows archiving turns the pin off.
        data.events.pinEvent(event.id)
        ArchiveEventUseCase(data.events)(ArchiveEventRequest(event.id, eventGroup)).getOrThrow()
        val archived = data.events.findEventById(event.id, eventGroup)!!
        assertTrue(archived.isArchived && !archived.isPinned)
    }
}
