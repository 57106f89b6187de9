/*
 * Robolectric UI tests of the groups feature, driving TribePlannerActivity through the compose
 * rule helpers and checking both the screen and the database. Each test starts from a wiped
 * backend and signs up "ana" with a fresh e-mail. Setup then goes one of two ways. Other users and
 * device contacts are seeded before ana signs up, or her group with one event and one expense is
 * built through the app's use cases. Database checks go through DataLayer queries or raw path
 * lookups with exists.
 */
package com.miterex.app.tribeplanner.presentation

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.data.DataLayer
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    /** The app's data layer, for the users, events and expenses a job needs first. */
    private lateinit var data: DataLayer

    @Before
    fun setUp() {
        // Wipes the database and signs out before DataLayer is built, so each test starts empty.
        // Accounts still survive between tests, which is why every sign-up uses uniqueEmail.
        resetBackend()
        data = DataLayer(RuntimeEnvironment.getApplication())
    }

    /** Signs up "ana" and opens the group form from the empty list; the device knows Bea and Carl, who use the app, and Dora, who does not. */
    private fun openGroupFormWithContacts(): List<String> {
        // appUser signs each user out after creating them, so Bea and Carl must exist before ana
        // signs up or her session would be dropped.
        val others = listOf(data.appUser("bea", "600000002"), data.appUser("carl", "600000003"))
        // Bea's number has a country code and spaces, unlike the one on her account, and the tests
        // still expect her to be offered. Dora's number belongs to no account.
        deviceContacts("Bea" to "+34 600 000 002", "Carl" to "600000003", "Dora" to "600000009")
        rule.signUp("ana", uniqueEmail("ana"), "600000001")
        rule.waitForText("Create your first group")
        rule.clickText("Create new group")
        // Returns the uids of Bea and Carl in that order, which the tests destructure as (bea,
        // carl).
        return others
    }

    private fun signUpWithGroup(): GroupIds {
        rule.signUp("ana", uniqueEmail("ana"), "600000001")
        rule.waitForText("Create your first group")
        return rule.groupWithEventAndExpense(data, "Trip")
    }

    /** Back on the empty list, the group, its event and its expense are gone from the database. */
    private fun assertGoneWithItsEventAndExpense(ids: GroupIds) {
        rule.waitForText("Create your first group")
        // One assertFalse over the OR, so it passes only when all three paths are absent.
        assertFalse(exists("/groups/${ids.group}") || exists("/events/${ids.event}") || exists("/expenses/${ids.expense}"))
    }

    @Test
    fun createGroupWithTwoContactsWhoUseTheApp() {
        val (bea, carl) = openGroupFormWithContacts()
        rule.type("Group name", "Trip")
        rule.clickText("Add member")
        // Waiting for Carl makes sure the contact list has loaded; otherwise the Dora check could
        // pass on a list that is still empty.
        rule.waitForText("Carl")
        assertTrue(rule.hasNoText("Dora"))
        rule.clickText("Bea")
        rule.clickText("Carl")
        // Text matching is exact here, so "Add" does not match the "Add member" button.
        rule.clickText("Add")
        rule.clickText("Create group")

        rule.waitForText("No active events")
        assertFalse(rule.hasNoText("Trip"))
        // The group is looked up through Carl's uid; single() also fails if he ended up in more
        // than one group.
        val group = runBlocking { data.groups.findAllGroups(carl).single() }
        // The creator belongs to the group too, so the expected set is Bea, Carl and the signed-in
        // ana.
        assertEquals(setOf(bea, carl, FirebaseAuth.getInstance().currentUser!!.uid), group.members.toSet())
    }

    @Test
    fun blankGroupNameShowsItsError() {
        openGroupFormWithContacts()
        // Only spaces are typed, and the test expects the empty-field error.
        rule.type("Group name", "   ")
        rule.clickText("Add member")
        rule.clickText("Bea")
        rule.clickText("Add")
        rule.clickText("Create group")

        rule.waitForText("This field cannot be empty")
    }

    @Test
    fun detailShowsTheEventsAndExpensesTabs() {
        signUpWithGroup()
        rule.clickText("Trip")
        rule.waitForText("Dinner")
        rule.clickText("Expenses")
        rule.waitForText("Tickets")
    }

    @Test
    fun editRenamesTheGroupAndChangesItsMembersGroups() {
        val (bea, carl) = openGroupFormWithContacts()
        rule.type("Group name", "Trip")
        rule.clickText("Add member")
        rule.clickText("Bea")
        rule.clickText("Add")
        rule.clickText("Create group")
        rule.waitForText("No active events")
        rule.clickText("Trip")
        // On the detail screen the menu's description is just "Menu", while in the list it is
        // "Menu <group name>".
        rule.clickDescription("Menu")
        rule.clickText("Edit")
        rule.type("Group name", "Beach")
        rule.clickDescription("Remove bea")
        rule.clickText("Add member")
        rule.clickText("Carl")
        rule.clickText("Add")
        // This second "Edit" is the form's own button, which applies the rename and member changes
        // checked below.
        rule.clickText("Edit")

        rule.clickDescription("Back")
        rule.waitForText("Beach")
        assertTrue(rule.hasNoText("Trip"))
        assertEquals(listOf("Beach"), runBlocking { data.groups.findAllGroups(carl).map { it.name } })
        // Bea was removed, so no group should list her any more.
        assertTrue(runBlocking { data.groups.findAllGroups(bea).isEmpty() })
    }

    @Test
    fun editOfAGroupGoneBehindTheAppShowsTheError() {
        val ids = signUpWithGroup()
        rule.clickText("Trip")
        rule.clickDescription("Menu")
        // The group is deleted between opening the menu and choosing Edit, so the edit screen has
        // nothing to load.
        FirebaseDatabase.getInstance().getReference("/groups/${ids.group}").removeValue()
        rule.clickText("Edit")
        rule.waitForText("Something went wrong")
    }

    @Test
    fun pinAndUnpinInTheList() {
        signUpWithGroup()
        rule.clickDescription("Menu Trip")
        rule.clickText("Pin")
        // The pinned state shows only as the content description "Trip pinned", so the test waits
        // on descriptions rather than text.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Trip pinned").fetchSemanticsNodes().isNotEmpty() }
        rule.clickDescription("Menu Trip")
        rule.clickText("Unpin")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Trip pinned").fetchSemanticsNodes().isEmpty() }
        rule.clickDescription("Menu Trip")
        rule.waitForText("Pin")
    }

    @Test
    fun deleteFromTheListTakesItsEventsAndExpenses() {
        val ids = signUpWithGroup()
        rule.clickDescription("Menu Trip")
        rule.clickText("Delete")
        // The first Delete opens a confirmation whose message counts the group's events. substring
        // is needed because the count sits inside a longer sentence. The second Delete confirms.
        rule.waitForText("1 event", substring = true)
        rule.clickText("Delete")
        rule.waitForText("Group deleted")
        rule.clickText("OK")
        assertGoneWithItsEventAndExpense(ids)
    }

    @Test
    fun deleteFromTheDetailTakesItsEventsAndExpenses() {
        val ids = signUpWithGroup()
        rule.clickText("Trip")
        rule.clickDescription("Menu")
        rule.clickText("Delete")
        rule.waitForText("1 expense", substring = true)
        rule.clickText("Delete")
        rule.waitForText("Group deleted")
        rule.clickText("OK")
        assertGoneWithItsEventAndExpense(ids)
    }

    @Test
    fun inviteSendsTheShareIntent() {
        // Called with no contacts, it still grants READ_CONTACTS, so the picker shows its empty
        // state with Invite.
        deviceContacts()
        rule.signUp("ana", uniqueEmail("ana"), "600000001")
        rule.clickText("Create new group")
        rule.clickText("Add member")
        rule.waitForText("None of your contacts use the app")
        rule.clickText("Invite")

        // Robolectric records started activities, and the share sheet arrives as a chooser
        // wrapping the real intent.
        val chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated from API 33 in favour of the overload
        // that takes a class.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Join me on Tribe Planner"))
    }
}
