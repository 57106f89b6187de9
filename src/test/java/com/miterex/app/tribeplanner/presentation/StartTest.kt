package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: TribePlannerActivity under Robolectric shows the landing screen. Prints what the
 * screen shows (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    @Test
    fun startShowsTheLandingScreen() {
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Sign in").fetchSemanticsNodes().isNotEmpty() }
        println(rule.onRoot(useUnmergedTree = true).printToString())
    }
}
