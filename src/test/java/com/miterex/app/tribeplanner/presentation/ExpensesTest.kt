package com.miterex.app.tribeplanner.presentation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.requestFocus
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpensesTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    /** Opens the new expense form from the expenses tab and fills all but the split. */
    private fun fillNewExpense(name: String) {
        clickDescription("Expenses")
        rule.clickText("Create new expense")
        pickDefaultDate("Expense date")
        rule.type("Expense name", name)
        rule.clickText("Group")
        rule.clickText("Flat")
        rule.clickText("Paid by")
        rule.clickText("ana")
        rule.type("Amount", "30")
    }

    private fun button(text: String) = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst()

    private fun clickDescription(description: String) {
        rule.waitUntil(10_000) { !hasNoDescription(description) }
        rule.onAllNodesWithContentDescription(description).onFirst().performClick()
        rule.waitForIdle()
    }

    private fun hasNoDescription(description: String) =
        rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isEmpty()

    /**
     * Picks the date the picker offers (today). The field is focused first: DateInput opens its
     * picker only when the field's last interaction is a release, and a tap that also focuses the
     * field ends with a focus interaction.
     */
    private fun pickDefaultDate(label: String) {
        rule.waitForText(label)
        rule.onAllNodesWithText(label).onFirst().performScrollTo().requestFocus().performClick()
        rule.clickText("Select")
    }

    /** The expense detail's toolbar button ("edit", "archive" or "delete"). */
    private fun clickToolbar(action: String) {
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
        rule.clickText("Split")
        rule.clickText("Percentage")
        rule.waitForText("Split by percentage")
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onFirst()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        rule.waitForText("Remaining: 70%")
        button("Accept").assertIsNotEnabled()
        rule.clickText("Cancel")
        button("Create expense").assertIsNotEnabled()

        rule.clickText("Split")
        rule.clickText("Equally")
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
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.onAllNodesWithText("Frequency").onFirst().performScrollTo().performClick()
        rule.clickText("Monthly")
        button("Create expense").performScrollTo().performClick()
        rule.waitForText("Day ${LocalDate.now(ZoneOffset.UTC).dayOfMonth} of each month")
        rule.waitForText("You are owed 15.00 €")
    }

    @Test
    fun pinsAndUnpinsAnExpense() {
        ExpensesTribe(rule).rent()
        clickDescription("Expenses")
        clickDescription("Menu Rent")
        rule.clickText("Pin")
        rule.waitUntil(10_000) { !hasNoDescription("Rent pinned") }
        clickDescription("Menu Rent")
        rule.clickText("Unpin")
        rule.waitUntil(10_000) { hasNoDescription("Rent pinned") }
    }

    @Test
    fun opensTheDetailAndItsAttachmentInTheGallery() {
        val tribe = ExpensesTribe(rule)
        tribe.rent(attachments = listOf(tribe.png()))
        clickDescription("Expenses")
        rule.clickText("Rent")
        rule.waitForText("Flat bea and you")
        clickDescription("Attachment 0")
        rule.waitUntil(10_000) { !hasNoDescription("Image 0") }
    }

    @Test
    fun registersAPaymentAsTheDebtor() {
        val tribe = ExpensesTribe(rule)
        tribe.rent(owner = tribe.bea)
        clickDescription("Expenses")
        rule.clickText("You owe 15.00 €")
        rule.clickText("You have payments to make")
        rule.clickText("Payment method")
        rule.clickText("Bizum")
        rule.clickText("Notify payment")
        rule.waitForText("(pending validation)", substring = true)
        clickDescription("Back")
        rule.waitForText("You paid 15.00 €, pending verification")
    }

    @Test
    fun validatesAPaymentAndAutoValidatesALineStillToDo() {
        val tribe = ExpensesTribe(rule, "cris")
        val id = tribe.rent()
        tribe.signIn("bea")
        tribe.registerPayment(id)
        tribe.signIn("ana")
        clickDescription("Expenses")
        rule.waitForText("Unverified payments")
        rule.clickText("Rent")
        rule.clickText("Validate payment")
        rule.waitForText("via Bizum", substring = true)
        rule.clickText("Verify payment")
        rule.waitUntil(10_000) { rule.hasNoText("Validate payment") }
        rule.clickText("owes you 10.00 €")
        rule.waitForText("Mark the payment of cris of", substring = true)
        rule.clickText("Verify payment")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("paid you 10.00 €").fetchSemanticsNodes().size == 2 }
        clickDescription("Back")
        rule.waitForText("Paid by everyone")
    }

    @Test
    fun editsAnExpense() {
        ExpensesTribe(rule).rent()
        clickDescription("Expenses")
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
        ExpensesTribe(rule).paidRent()
        clickDescription("Expenses")
        rule.clickText("Rent")
        clickToolbar("archive")
        button("Archive").performClick()
        rule.clickText("OK")
        rule.waitForText("Archived")
        clickDescription("Back")
        rule.waitForText("Paid by everyone")
        rule.waitForText("Archived")
    }

    @Test
    fun deletesPaidExpensesFromTheListAndTheDetail() {
        val tribe = ExpensesTribe(rule)
        tribe.paidRent()
        tribe.paidRent("Gym")
        clickDescription("Expenses")
        clickDescription("Menu Rent")
        rule.clickText("Delete")
        button("Delete").performClick()
        rule.clickText("OK")
        rule.clickText("Gym")
        clickToolbar("delete")
        button("Delete").performClick()
        rule.clickText("OK")
        rule.waitForText("No expenses")
        assertEquals(emptyList<String>(), tribe.group().expenses)
        clickDescription("Groups")
        rule.waitForText("No active expenses")
    }
}
