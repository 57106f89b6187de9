/*
 * Exercises the events screens end to end on Robolectric: creating, pinning, proposing, voting,
 * changing stage, editing, archiving, deleting and turning proposals into expenses. Setup goes
 * through the app's own use cases via the helpers in the events support file: sign up with a
 * group, create the event, add proposals. Only then does the test open the Events tab. Dates are
 * epoch days around today(), and the chosen deadlines decide the phase the screen shows. UI taps
 * are checked on screen, and some are also read back from storage through the DataLayer.
 */
package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.data.DataLayer
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    /** The app's data layer over the stand-in backend, which it empties and signs out. */
    private lateinit var data: DataLayer

    @Before
    fun setUp() {
        // Built before each test, after the activity rule has started the app, so it shares that
        // app's backend session.
        data = DataLayer(RuntimeEnvironment.getApplication())
    }

    /** Signs up with a group, adds the event with the app's own use case, and opens it from the events tab. */
    private fun openEvent(name: String, date: Long, proposalDeadline: Long, votingDeadline: Long, vararg proposals: String) {
        // The user and group must exist before createEvent, because createEvent looks up the
        // user's single group.
        rule.signUpWithGroup(data)
        data.createEvent(name, date, proposalDeadline, votingDeadline)
        proposals.forEach { data.propose(name, it) }
        rule.clickDescription("Events")
        rule.clickText(name)
    }

    @Test
    fun eventsTabCreatesAnEventAndListsIt() {
        rule.signUpWithGroup(data)
        rule.clickDescription("Events")
        rule.waitForText("No events")
        rule.clickText("Create new event")

        rule.type("Event name", "Dinner")
        rule.pickFromMenu("Group", "Trip")
        // An event date of yesterday, before both deadlines, must be refused with "Invalid event
        // date". The form stays open, so only the date is changed before retrying.
        rule.pickDate("Event date", today() - 1)
        rule.pickDate("Proposal deadline", today())
        rule.pickDate("Voting deadline", today() + 1)
        rule.scrollAndClick("Create event")
        rule.waitForText("Invalid event date")

        rule.pickDate("Event date", today() + 3)
        rule.scrollAndClick("Create event")
        rule.waitForText("Accepting proposals")
        rule.waitForText("Trip")
    }

    @Test
    fun listPinsAndUnpinsAnEvent() {
        rule.signUpWithGroup(data)
        data.createEvent("Dinner", today() + 3, today(), today() + 1)
        rule.clickDescription("Events")

        rule.clickDescription("Menu Dinner")
        rule.clickText("Pin")
        // Pin state shows only as the "Dinner pinned" content description, so the wait polls the
        // semantics tree rather than looking for text.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("Dinner pinned")).fetchSemanticsNodes().isNotEmpty() }
        rule.clickDescription("Menu Dinner")
        rule.clickText("Unpin")
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("Dinner pinned")).fetchSemanticsNodes().isEmpty() }
        rule.waitForText("Dinner")
    }

    @Test
    fun detailAddsTwoProposals() {
        openEvent("Dinner", today() + 3, today(), today() + 1)
        rule.waitForText("No proposals yet, add one")

        listOf("Pizza", "Sushi").forEach { proposal ->
            rule.clickText("Add proposal")
            rule.waitForText("Proposal name")
            rule.field("Proposal name").performTextReplacement(proposal)
            rule.clickText("Accept")
            // Each proposal dialog must close before the next "Add proposal" click, or the second
            // tap could land on the open dialog.
            rule.waitUntil(10_000) { rule.hasNoText("New proposal") }
        }
        rule.waitForText("Pizza")
        rule.waitForText("Sushi")
    }

    @Test
    fun votingChangesTheRemainingVotes() {
        openEvent("Dinner", today() + 3, today(), today() + 1, "Pizza")
        rule.waitForText("vote available", substring = true)
        // Reads the single proposal's votes back from storage. The waits below therefore prove
        // each tap was saved, not just drawn: one vote after the first tap, none after the second.
        val votes = { runBlocking { data.events.findEventById(data.eventId("Dinner"), data.group()) }!!.proposals.single().votes }

        rule.clickText("Pizza")
        rule.waitForText("You have no votes left")
        rule.waitUntil(10_000) { votes().size == 1 }
        rule.clickText("Pizza")
        rule.waitForText("vote available", substring = true)
        rule.waitUntil(10_000) { votes().isEmpty() }
    }

    @Test
    fun ownProposalCanBeDeleted() {
        openEvent("Dinner", today() + 3, today(), today() + 1, "Pizza", "Sushi")

        rule.clickDescription("Delete Pizza")
        rule.waitForText("Delete proposal?")
        rule.clickText("Delete")
        rule.clickText("OK")
        rule.waitForText("Sushi")
        assertTrue(rule.hasNoText("Pizza"))
    }

    @Test
    fun contextMenuMovesTheEventToTheNextStage() {
        // A proposal deadline of yesterday and a voting deadline of tomorrow put the event in its
        // voting phase.
        openEvent("Dinner", today() + 3, today() - 1, today() + 1, "Pizza")
        rule.waitForText("Voting phase")

        rule.clickDescription("Menu")
        rule.clickText("Go to waiting")
        rule.clickText("Accept")
        rule.waitForText("Waiting phase")
    }

    @Test
    fun editionRenamesTheEvent() {
        openEvent("Dinner", today() + 3, today(), today() + 1)

        rule.clickDescription("Menu")
        rule.clickText("Edit")
        rule.type("Event name", "Lunch")
        rule.scrollAndClick("Edit event")
        rule.waitForText("Accepting proposals")
        rule.waitForText("Lunch")
        assertTrue(rule.hasNoText("Dinner"))
    }

    @Test
    fun closedEventIsArchived() {
        // All three dates are in the past (event yesterday, deadlines three and two days ago),
        // which puts the event in its closing phase.
        openEvent("Dinner", today() - 1, today() - 3, today() - 2)
        rule.waitForText("Closing phase")

        rule.clickDescription("Menu")
        rule.clickText("Archive")
        rule.waitForText("Archive event?")
        // The menu item and the dialog's confirm button share the label "Archive", and onLast
        // clicks the later node.
        rule.onAllNodes(androidx.compose.ui.test.hasText("Archive")).onLast().performClick()
        rule.clickText("OK")
        rule.waitForText("Archived")
        assertTrue(runBlocking { data.events.findEventById(data.eventId("Dinner"), data.group()) }!!.isArchived)
    }

    @Test
    fun deletedEventLeavesItsGroup() {
        openEvent("Dinner", today() + 3, today(), today() + 1)

        rule.clickDescription("Menu")
        rule.clickText("Delete")
        rule.waitForText("Delete event?")
        rule.clickText("Delete")
        rule.clickText("OK")
        rule.waitForText("Create your first event")
        // data.group() reloads the group from storage, so this checks that deleting the event also
        // removed its id from the group.
        assertEquals(emptyList<String>(), data.group().events)
    }

    @Test
    fun waitingEventTurnsSelectedProposalsIntoExpenses() {
        // Both deadlines are past and the event date is three days ahead, which puts the event in
        // its waiting phase.
        openEvent("Dinner", today() + 3, today() - 2, today() - 1, "Pizza", "Sushi")
        rule.waitForText("Waiting phase")

        rule.clickDescription("Menu")
        rule.clickText("Create expenses from event")
        rule.waitForText("Select proposals")
        // Toggles every toggleable node by index, querying the tree again each time because a
        // click can recompose it.
        rule.onAllNodes(isToggleable()).fetchSemanticsNodes().indices.forEach { rule.onAllNodes(isToggleable())[it].performClick() }
        rule.clickText("Next")
        rule.waitForLoader()
        // With two proposals selected the app shows two expense forms. The first is saved with
        // "Create and continue" and the last with "Create expense".
        listOf("Create and continue", "Create expense").forEach { button ->
            rule.pickFromMenu("Paid by", "ana")
            rule.pickDate("Expense date", today())
            rule.type("Amount", "30")
            rule.pickFromMenu("Split", "Equally")
            rule.scrollAndClick(button)
            rule.waitForLoader()
        }
        rule.waitForText("Expenses")
        val expenses = runBlocking { data.expenses.findAllExpensesByGroup(data.group()) }
        assertEquals(setOf("Pizza", "Sushi"), expenses.map { it.name }.toSet())
    }

    @Test
    fun expensesFromAnEventGoneBehindTheAppShowTheError() {
        openEvent("Dinner", today() + 3, today() - 2, today() - 1, "Pizza")
        rule.waitForText("Waiting phase")

        rule.clickDescription("Menu")
        // Deletes the event from the database after the menu opens but before the action is
        // chosen, so loading the event fails and its error must show.
        FirebaseDatabase.getInstance().getReference("/events/${data.eventId("Dinner")}").removeValue()
        rule.clickText("Create expenses from event")
        rule.waitForText("Could not load the event")
    }
}
