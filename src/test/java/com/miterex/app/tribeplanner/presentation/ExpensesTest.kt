/*
 * Exercises the expenses screens on Robolectric: creating single and monthly expenses, pinning,
 * viewing attachments, and registering, validating, editing, archiving and deleting expenses. Each
 * test first builds an ExpensesTribe, where ana, signed in through the app, owns the group "Flat"
 * with bea and sometimes cris. Some tests then add expenses or payments through the data layer
 * before driving the UI. Amounts follow from a 30 € expense split equally: 15.00 € each with two
 * members, 10.00 € each with three.
 */
package com.miterex.app.tribeplanner.presentation

import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.swipeRight
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class ExpensesTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    /** Opens the new expense form from the expenses tab and fills all but the split. */
    private fun fillNewExpense(name: String) {
        rule.clickDescription("Expenses")
        rule.clickText("Create new expense")
        // Takes the picker's default date, then fills the remaining fields in the form's top-down
        // order.
        pickDefaultDate("Expense date")
        rule.type("Expense name", name)
        rule.clickText("Group")
        rule.clickText("Flat")
        rule.clickText("Paid by")
        rule.clickText("ana")
        rule.type("Amount", "30")
    }

    /**
     * Many labels also appear as plain text, so only clickable matches count, and the first one is
     * used.
     */
    private fun button(text: String) = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst()

    /**
     * Content descriptions mark state such as pinning and image paging, so several waits test for
     * their absence.
     */
    private fun hasNoDescription(description: String) =
        rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isEmpty()

    /** Picks the date the picker offers (today). */
    private fun pickDefaultDate(label: String) {
        rule.waitForText(label)
        rule.onAllNodesWithText(label).onFirst().performScrollTo().performClick()
        rule.clickText("Select")
    }

    /** The expense detail's toolbar button ("edit", "archive" or "delete"). */
    private fun clickToolbar(action: String) {
        // Matches by the end of the test tag, so any prefix in front of
        // "expense-detail:toolbar:<action>" still matches.
        val tag = SemanticsMatcher("toolbar $action") {
            it.config.getOrElseNullable(SemanticsProperties.TestTag) { null }?.endsWith("expense-detail:toolbar:$action") == true
        }
        rule.waitUntil(10_000) { rule.onAllNodes(tag).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(tag).onFirst().performClick()
        rule.waitForIdle()
    }

    @Test
    fun createsAnExpenseSplitEquallyAfterRefusingPercentagesShortOf100() {
        ExpensesTribe(rule)
        fillNewExpense("Lunch")
        rule.onAllNodesWithText("Attach images").onFirst().performScrollTo().performClick()
        rule.waitForIdle()
        // "Attach images" must start an image-picking intent. The test reads that intent from
        // Robolectric's record of started activities instead of opening a picker.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action)
        rule.clickText("Split")
        rule.clickText("Percentage")
        rule.waitForText("Split by percentage")
        // Drives the first slider to 0.3, which gives 30% to one member. That leaves "Remaining:
        // 70%" and keeps Accept disabled until the total reaches 100.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onFirst()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        rule.waitForText("Remaining: 70%")
        button("Accept").assertIsNotEnabled()
        rule.clickText("Cancel")
        button("Create expense").assertIsNotEnabled()

        rule.clickText("Split")
        rule.clickText("Equally")
        // 30 € split equally between ana and bea is 15.00 € each. Because ana paid, she is owed
        // bea's 15.00 €.
        rule.waitForText("15.00 € per person")
        button("Create expense").performScrollTo().performClick()
        rule.waitForText("You are owed 15.00 €")
        rule.waitForText("Lunch")
    }

    @Test
    fun createsAMonthlyExpense() {
        ExpensesTribe(rule)
        fillNewExpense("Gym")
        rule.clickText("Split")
        rule.clickText("Equally")
        // onNode fails unless exactly one node on the form is toggleable. Switching it on reveals
        // the Frequency field.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.onAllNodesWithText("Frequency").onFirst().performScrollTo().performClick()
        rule.clickText("Monthly")
        button("Create expense").performScrollTo().performClick()
        // The expected recurrence day is the day of the month of today's date in UTC.
        rule.waitForText("Day ${LocalDate.now(ZoneOffset.UTC).dayOfMonth} of each month")
        rule.waitForText("You are owed 15.00 €")
    }

    @Test
    fun pinsAndUnpinsAnExpense() {
        // The expense is created through the data layer, so the list must show it without any UI
        // creation step.
        ExpensesTribe(rule).rent()
        rule.clickDescription("Expenses")
        rule.clickDescription("Menu Rent")
        rule.clickText("Pin")
        rule.waitUntil(10_000) { !hasNoDescription("Rent pinned") }
        rule.clickDescription("Menu Rent")
        rule.clickText("Unpin")
        rule.waitUntil(10_000) { hasNoDescription("Rent pinned") }
    }

    @Test
    fun opensTheDetailAndItsAttachmentInTheGallery() {
        val tribe = ExpensesTribe(rule)
        // Two attachments give the gallery two pages, "Image 0" and "Image 1", to move between.
        tribe.rent(attachments = listOf(tribe.png(), tribe.png()))
        rule.clickDescription("Expenses")
        rule.clickText("Rent")
        rule.waitForText("Flat bea and you")
        rule.clickDescription("Attachment 0")
        rule.waitUntil(10_000) { !hasNoDescription("Image 0") }

        // Zooming into the first image leaves the second one unzoomed, so a swipe on it pages back.
        rule.onNodeWithContentDescription("Image 0").performTouchInput { doubleClick() }
        // Going forward removes "Image 0" from the tree. The swipe on the unzoomed "Image 1" must
        // bring it back.
        rule.clickDescription("Forward")
        rule.waitUntil(10_000) { hasNoDescription("Image 0") }
        rule.onNodeWithContentDescription("Image 1").performTouchInput { swipeRight() }
        rule.waitUntil(10_000) { !hasNoDescription("Image 0") }
    }

    @Test
    fun registersAPaymentAsTheDebtor() {
        val tribe = ExpensesTribe(rule)
        tribe.rent(owner = tribe.bea)
        rule.clickDescription("Expenses")
        // Here bea paid the 30 €, so ana's row reads "You owe 15.00 €".
        rule.clickText("You owe 15.00 €")
        rule.clickText("You have payments to make")
        rule.clickText("Payment method")
        rule.clickText("Bizum")
        rule.clickText("Notify payment")
        rule.waitForText("(pending validation)", substring = true)
        rule.clickDescription("Back")
        rule.waitForText("You paid 15.00 €, pending verification")
    }

    @Test
    fun validatesAPaymentAndAutoValidatesALineStillToDo() {
        // Adding cris makes three members, so each share is 10.00 €. Only bea registers a payment,
        // and cris's line stays to be marked by ana.
        val tribe = ExpensesTribe(rule, "cris")
        val id = tribe.rent()
        tribe.signIn("bea")
        tribe.registerPayment(id)
        tribe.signIn("ana")
        rule.clickDescription("Expenses")
        rule.waitForText("Unverified payments")
        rule.clickText("Rent")
        rule.clickText("Validate payment")
        rule.waitForText("via Bizum", substring = true)
        rule.clickText("Verify payment")
        rule.waitUntil(10_000) { rule.hasNoText("Validate payment") }
        // cris never registered a payment. Tapping his line lets ana mark it paid herself, after
        // which both debtors show "paid you 10.00 €".
        rule.clickText("owes you 10.00 €")
        rule.waitForText("Mark the payment of cris of", substring = true)
        rule.clickText("Verify payment")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("paid you 10.00 €").fetchSemanticsNodes().size == 2 }
        rule.clickDescription("Back")
        // "Paid by everyone" appears only once both debtor lines are validated.
        rule.waitForText("Paid by everyone")
    }

    @Test
    fun aValidationThatFailsClosesItsSheetAndShowsTheError() {
        val tribe = ExpensesTribe(rule)
        val id = tribe.rent()
        tribe.signIn("bea")
        tribe.registerPayment(id)
        tribe.signIn("ana")
        rule.clickDescription("Expenses")
        rule.clickText("Rent")
        rule.clickText("Validate payment")
        rule.waitForText("via Bizum", substring = true)
        // Removes the expense's payment lines while the validation sheet is open, so verifying
        // fails. The sheet must close and the error must show.
        FirebaseDatabase.getInstance().getReference("/expenses/$id/paymentLines").removeValue()
        rule.clickText("Verify payment")
        rule.waitForText("Something went wrong")
        rule.waitUntil(10_000) { rule.hasNoText("via Bizum", substring = true) }
    }

    @Test
    fun editsAnExpense() {
        ExpensesTribe(rule).rent()
        rule.clickDescription("Expenses")
        rule.clickText("Rent")
        clickToolbar("edit")
        rule.type("Expense name", "Rent March")
        button("Edit expense").performScrollTo().performClick()
        rule.waitForText("You are owed 15.00 €")
        rule.waitForText("Rent March")
        assertTrue(rule.hasNoText("Rent"))
    }

    @Test
    fun archivesAPaidExpense() {
        // paidRent validates bea's line through the use case, so the expense can be archived right
        // away.
        ExpensesTribe(rule).paidRent()
        rule.clickDescription("Expenses")
        rule.clickText("Rent")
        clickToolbar("archive")
        button("Archive").performClick()
        rule.clickText("OK")
        rule.waitForText("Archived")
        rule.clickDescription("Back")
        rule.waitForText("Paid by everyone")
        rule.waitForText("Archived")
    }

    @Test
    fun deletesPaidExpensesFromTheListAndTheDetail() {
        val tribe = ExpensesTribe(rule)
        tribe.paidRent()
        tribe.paidRent("Gym")
        rule.clickDescription("Expenses")
        rule.clickDescription("Menu Rent")
        rule.clickText("Delete")
        button("Delete").performClick()
        rule.clickText("OK")
        rule.clickText("Gym")
        clickToolbar("delete")
        button("Delete").performClick()
        rule.clickText("OK")
        rule.waitForText("No expenses")
        // The group is reloaded from storage to check that both deletions also removed the expense
        // ids from it.
        assertEquals(emptyList<String>(), tribe.group().expenses)
        rule.clickDescription("Groups")
        rule.waitForText("No active expenses")
    }
}
