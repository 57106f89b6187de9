/*
 * Drives the sign-up, log-out, sign-in and automatic sign-in flows through the real activity on
 * Robolectric, checking only text on screen. Each test first calls resetBackend and then launches
 * TribePlannerActivity itself. Reaching the groups tab's "Create your first group" text is taken
 * as proof of being signed in.
 */
package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() = resetBackend()

    private fun launch(): ActivityScenario<TribePlannerActivity> = ActivityScenario.launch(TribePlannerActivity::class.java)

    @Test
    fun signUpRejectsABadEmailThenOpensTheGroupsTab() {
        launch()
        rule.signUp("ana", "ana@example", "600111222")
        rule.waitForText("Invalid email")
        rule.type("Email", uniqueEmail("ana"))
        // Matching on hasClickAction as well as the text keeps the click off any non-clickable
        // node with the same label.
        rule.onAllNodes(hasText("Create account") and hasClickAction()).onFirst().performClick()
        rule.waitForText("Create your first group")
    }

    @Test
    fun logOutThenSignInWithAWrongAndTheRightPassword() {
        val email = uniqueEmail("bea")
        launch()
        rule.signUp("bea", email, "600111333")
        rule.clickText("Profile")
        rule.clickText("Log out")
        rule.waitForText("Plan events and share expenses with your tribe")

        rule.clickText("Sign in")
        rule.type("Email", email)
        rule.type("Password", "Wrong1234!")
        rule.onAllNodes(hasText("Sign in") and hasClickAction()).onFirst().performClick()
        rule.waitForText("Email or password is incorrect")
        // The wrong-password message must be dismissed with OK before the password field can be
        // typed into again.
        rule.clickText("OK")
        rule.type("Password", "Secret123!")
        rule.onAllNodes(hasText("Sign in") and hasClickAction()).onFirst().performClick()
        rule.waitForText("Create your first group")
    }

    @Test
    fun theNextLaunchSignsInWithTheStoredCredentials() {
        // use closes the first scenario once the user is in, and signOut then clears the Firebase
        // session. The second launch can only reach the groups tab through credentials the app
        // stored during sign-up.
        launch().use { rule.signUp("carla", uniqueEmail("carla"), "600111444"); rule.waitForText("Create your first group") }
        FirebaseAuth.getInstance().signOut()
        launch()
        rule.waitForText("Create your first group")
    }
}
