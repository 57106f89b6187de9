package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.data.common.firebase.readAsync
import com.miterex.app.tribeplanner.data.feature.notifications.service.NotificationService
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    /**
     * JUnit makes a new instance for each test, so each gets its own address. The password test
     * signs in again with it.
     */
    private val email = uniqueEmail("dora")

    @Before
    fun setUp() {
        resetBackend()
        rule.signUp("dora", email, "600111555")
        rule.waitForText("Create your first group")
    }

    /**
     * Reads one field under the signed-in user's profile; the value is null when the field is
     * absent.
     */
    private fun profileValue(field: String) = runBlocking {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseDatabase.getInstance().getReference("/profile/$uid/$field").readAsync { it.value }
    }

    private fun save() {
        // hasClickAction picks the button out of any other node that shows the same text.
        rule.onAllNodes(hasText("Save changes") and hasClickAction()).onFirst().performClick()
        rule.waitForIdle()
    }

    @Test
    fun tabsSwitchAndTheProfileSavesUsernameAndArchivedToggle() {
        rule.clickText("Profile")
        rule.waitForText("Show archived items")
        rule.clickText("Groups")
        rule.waitForText("Create your first group")
        rule.clickText("Profile")

        rule.type("Username", "dorita")
        // The first toggleable node is taken to be the archived switch. The check below expects
        // false after this single click.
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        save()
        rule.waitUntil(10_000) { profileValue("username") == "dorita" }
        assertEquals(false, profileValue("archivedVisible"))
        rule.waitForText("dorita")
    }

    private fun changePassword(current: String) {
        rule.clickText("Password")
        rule.type("Current password", current)
        rule.type("New password", "Newpass123!")
        rule.type("Confirm new password", "Newpass123!")
        // Exact "Save" confirms the password dialog, and save() then presses "Save changes".
        rule.onAllNodes(hasText("Save") and hasClickAction()).onFirst().performClick()
        save()
    }

    @Test
    fun changingThePasswordLetsTheUserSignInWithTheNewOne() {
        rule.clickText("Profile")
        rule.waitForText("Show archived items")
        // A wrong current password must show the error dialog; OK has to clear it before the
        // second attempt.
        changePassword("Wrong123!")
        rule.waitForText("Something went wrong")
        rule.clickText("OK")
        assertTrue(rule.hasNoText("Something went wrong"))

        changePassword("Secret123!")
        rule.waitUntil(10_000) {
            // result throws on a failed task, and runCatching turns that into a false, so the wait
            // retries until the new password signs in.
            runCatching { FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "Newpass123!").result }.isSuccess
        }
    }

    @Test
    fun aProfileThatFailsToLoadShowsTheError() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Deleting the whole profile node makes the profile screen fail to load.
        FirebaseDatabase.getInstance().getReference("/profile/$uid").removeValue()
        rule.clickText("Profile")
        rule.waitForText("Could not load the profile")
    }

    @Test
    fun aNewDeviceTokenIsStoredAndWrittenToTheProfile() {
        // The service is created without Firebase Messaging and onNewToken is called directly.
        Robolectric.setupService(NotificationService::class.java).onNewToken("token-42")
        rule.waitUntil(10_000) { profileValue("deviceToken") == "token-42" }
    }
}
