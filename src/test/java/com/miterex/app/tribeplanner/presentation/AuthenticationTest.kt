package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    @Before
    fun setUp() = resetBackend()

    @Test
    fun signUpOpensTheGroupsTab() {
        rule.signUp("ana", "ana@example.com", "600111222")
        rule.waitForText("Create your first group")
    }
}
