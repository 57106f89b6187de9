package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

typealias AppRule = ComposeTestRule

private var accounts = 0

/** The stand-in's accounts last as long as the process: each test signs up with an e-mail of its own. */
fun uniqueEmail(name: String) = "$name.${++accounts}@example.com"

/** The stand-in backend starts empty and signed out for each test (it lives as long as the process). */
fun resetBackend() {
    FirebaseDatabase.getInstance().getReference("/").removeValue()
    FirebaseAuth.getInstance().signOut()
}

fun AppRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) {
    try {
        waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        val roots = onAllNodes(isRoot(), useUnmergedTree = true)
        val screen = roots.fetchSemanticsNodes().indices.joinToString("\n") { roots[it].printToString() }
        throw AssertionError("'$text' not shown; the screen shows:\n$screen", e)
    }
}

fun AppRule.hasNoText(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()

fun AppRule.clickText(text: String, substring: Boolean = false) {
    waitForText(text, substring)
    onAllNodesWithText(text, substring).onFirst().performClick()
    waitForIdle()
}

/** Clicks [text] again until [shown] appears: a click is lost while a loader covers the screen. */
fun AppRule.clickUntilShown(text: String, shown: String) {
    waitForText(text)
    waitUntil(10_000) {
        if (onAllNodesWithText(shown, substring = true).fetchSemanticsNodes().isNotEmpty()) return@waitUntil true
        onAllNodesWithText(text).onFirst().performClick()
        false
    }
}

/** Clicks the clickable node described as [description] (an icon button, a tab). */
fun AppRule.clickDescription(description: String) {
    waitUntil(10_000) { onAllNodes(hasContentDescription(description) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(hasContentDescription(description) and hasClickAction()).onFirst().performClick()
    waitForIdle()
}

/** The text field whose label is [label]. */
fun AppRule.field(label: String): SemanticsNodeInteraction =
    onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()

fun AppRule.type(label: String, text: String) {
    waitForText(label, substring = true)
    runCatching { field(label).performScrollTo() }
    field(label).performTextReplacement(text)
    waitForIdle()
}

fun AppRule.signUp(username: String, email: String, phone: String, password: String = "Secret123!") {
    clickUntilShown("Sign up", "Username")
    type("Username", username)
    type("Email", email)
    type("Phone", phone)
    type("Password", password)
    type("Confirm password", password)
    onAllNodes(hasText("Create account") and hasClickAction()).onFirst().performScrollTo().performClick()
    waitForIdle()
}
