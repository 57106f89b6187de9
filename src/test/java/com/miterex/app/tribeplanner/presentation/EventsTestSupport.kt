package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.miterex.app.tribeplanner.data.DataLayer
import com.miterex.app.tribeplanner.domain.feature.events.model.CreateEventProposalRequest
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventProposalUseCase
import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking

/** Signs up through the app and gives the new user a group made with the app's own use case. */
internal fun AppRule.signUpWithGroup(data: DataLayer, group: String = "Trip") {
    signUp("ana", uniqueEmail("ana"), "600111222")
    waitForText("Create your first group")
    runBlocking { CreateGroupUseCase(data.auth, data.groups)(NewGroupRequest(group, null, emptyList())).getOrThrow() }
}

/** Creates an event in the user's only group with the app's own use case; dates are days from today. */
internal fun DataLayer.createEvent(name: String, date: Long, proposalDeadline: Long, votingDeadline: Long, maxVotes: Int = 1) =
    runBlocking {
        CreateEventUseCase(events, groups)(NewEventRequest(name, null, group(), date, proposalDeadline, votingDeadline, maxVotes))
            .getOrThrow()
    }

/** Adds a proposal by the signed-in user to the event called [event], with the app's own use case. */
internal fun DataLayer.propose(event: String, title: String) = runBlocking {
    CreateEventProposalUseCase(events)(CreateEventProposalRequest(eventId(event), title, auth.findUserIdOrThrow())).getOrThrow()
}

/** The user's only group, as the app stores it. */
internal fun DataLayer.group() = runBlocking { groups.findAllGroups(auth.findUserIdOrThrow()).single() }

internal fun DataLayer.eventId(name: String) = group().let { group ->
    runBlocking { events.findAllEventsByGroup(group) }.single { it.name == name }.id
}

/** The app's Loader: a clickable surface over the whole screen, with nothing inside it for semantics. */
private val loader = SemanticsMatcher("is the loader") { node ->
    SemanticsActions.OnClick in node.config && node.children.isEmpty() && node.size == generateSequence(node) { it.parent }.last().size
}

/** Waits until no loader covers the screen (a screen may reload after it is shown). */
internal fun AppRule.waitForLoader() {
    waitForIdle()
    waitUntil(10_000) { onAllNodes(loader, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
}

/** Opens the dropdown labelled [field] and picks [item]. */
internal fun AppRule.pickFromMenu(field: String, item: String) {
    scrollAndClick(field)
    clickText(item)
}

/** Scrolls to the clickable node showing [text] and clicks it. */
internal fun AppRule.scrollAndClick(text: String) {
    waitForText(text)
    onAllNodes(hasText(text) and hasClickAction()).onFirst().performScrollTo().performClick()
    waitForIdle()
}

/** Picks [epochDay] in the DateInput labelled [label], typing it in the date picker's input mode. */
internal fun AppRule.pickDate(label: String, epochDay: Long) {
    waitForText(label)
    onAllNodes(hasText(label) and hasClickAction()).onFirst().performScrollTo().performClick()
    waitForIdle()
    // The picker keeps its mode between openings.
    waitUntil(10_000) { onAllNodes(hasContentDescription("Switch to", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    if (onAllNodes(hasSetTextAction() and hasText("Date")).fetchSemanticsNodes().isEmpty()) clickDescription("Switch to text input mode")
    onAllNodes(hasSetTextAction() and hasText("Date")).onFirst()
        .performTextReplacement(LocalDate.ofEpochDay(epochDay).format(DateTimeFormatter.ofPattern("MMddyyyy")))
    clickText("Select")
}
