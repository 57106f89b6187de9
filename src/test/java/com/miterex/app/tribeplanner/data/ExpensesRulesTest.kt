package com.miterex.app.tribeplanner.data

import android.app.Application
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignInUseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.expenses.model.RegisterPaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UpdateExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ValidatePaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.EditExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpenseDetailsUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpensesUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.RegisterPaymentUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ValidatePaymentUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpensesRulesTest {
    private val data = DataLayer(RuntimeEnvironment.getApplication())

    /**
     * Uses the email pattern and shared password of DataLayer.signUp, so it only works for names
     * already signed up there.
     */
    private suspend fun signIn(name: String) = SignInUseCase(data.auth)(Credentials("$name@example.com", "Secret123!")).getOrThrow()

    /** Owner and debtor share a group with one expense of 100 split equally unless ownerShare says otherwise; the owner is signed in. */
    private suspend fun expenseOwnedBy(owner: String, debtor: String, periodicDate: Long? = null, ownerShare: Double = 50.0): Pair<GroupMember, GroupMember> {
        // The debtor signs up first so the owner, signed up last, stays signed in and creates both
        // the group and the expense, with the debtor as the group's one contact.
        val debtorMember = data.signUp(debtor, "$debtor@example.com", "600000002")
        val ownerMember = data.signUp(owner, "$owner@example.com", "600000001")
        CreateGroupUseCase(data.auth, data.groups)(
            NewGroupRequest("Flat", null, listOf(ContactWithApp(debtorMember.id, debtor, "600000002", null)))
        ).getOrThrow()
        val group = data.groups.findAllGroups(ownerMember.id).single()
        // Fixed split over a total of 100: the default gives 50 and 50, and ownerShare 70 gives
        // the owner 70 and the debtor 30.
        val assignations = mapOf(ownerMember to ownerShare, debtorMember to 100.0 - ownerShare)
        val request = if (periodicDate == null) {
            NewExpenseRequest.Single(null, "Rent", today(), group, 100.0, PaymentSplit.Fixed, assignations, emptyList(), ownerMember)
        } else {
            NewExpenseRequest.Periodic(
                null, "Rent", periodicDate, group, 100.0, PaymentSplit.Fixed, assignations, emptyList(), ownerMember,
                PaymentFrequency.Monthly, periodicDate,
            )
        }
        CreateExpenseUseCase(data.auth, data.expenses, data.groups)(request).getOrThrow()
        return ownerMember to debtorMember
    }

    /**
     * Expects exactly one expense for the signed-in user; loading the list is where any due
     * periodic charge gets applied.
     */
    private suspend fun loadExpense() = GetExpensesUseCase(data.auth, data.profile, data.groups, data.expenses)()
        .getOrThrow().expenses.single()

    @Test
    fun monthlyExpenseFromAnEarlierYearIsChargedOncePerMonth() = runBlocking {
        val start = LocalDate.now().minusMonths(14).toEpochDay()
        val (_, debtor) = expenseOwnedBy("olga", "dani", periodicDate = start)
        val created = loadExpense() as Expense.Periodic
        assertTrue(created.nextUpdateDate > today())
        // Whatever was charged at creation for the past months is taken as the baseline, so only
        // the next charge is measured.
        val owed = created.payments.single { it.payer == debtor.id }.amount

        // The month is due: the list load charges it once and moves the next update a month ahead.
        FirebaseDatabase.getInstance().getReference("/expenses/${created.id}/nextUpdateDate").setValue(today())
        val charged = loadExpense() as Expense.Periodic
        // With the 50/50 split the debtor's line grows by exactly 50; the 0.001 tolerance absorbs
        // floating-point error.
        assertEquals(owed + 50.0, charged.payments.single { it.payer == debtor.id }.amount, 0.001)
        assertTrue(charged.nextUpdateDate > today())
        // A further load finds nothing due, so it returns an equal expense with no second charge.
        assertEquals(charged, loadExpense())
    }

    @Test
    fun monthlyExpenseIsDueOnItsComingDayOfMonthAndChargesTheShareOfAnEditedTotal() = runBlocking {
        // Started a year ago tomorrow, so this month's charge is still ahead.
        val start = LocalDate.now().minusYears(1).plusDays(1).toEpochDay()
        val (owner, debtor) = expenseOwnedBy("tina", "uri", periodicDate = start)
        val created = loadExpense() as Expense.Periodic
        // The start's day of month falls tomorrow, so the next update is 1 to 2 days ahead rather
        // than a month away.
        assertTrue(created.nextUpdateDate - today() in 1..2)

        val detail = GetExpenseDetailsUseCase(data.auth, data.groups, data.expenses)(created.id).getOrThrow().expense
        // Raises the total to 200 with the owner on 150 and the debtor on 50, keeping monthly
        // frequency and the same start.
        EditExpenseUseCase(data.expenses)(
            UpdateExpenseRequest.Periodic(
                detail, null, detail.name, detail.date, detail.group.simplify(), 200.0, detail.paymentSplit,
                mapOf(owner to 150.0, debtor to 50.0), emptyList(), owner, PaymentFrequency.Monthly, start,
            )
        ).getOrThrow()
        val owed = loadExpense().payments.single().amount
        FirebaseDatabase.getInstance().getReference("/expenses/${created.id}/nextUpdateDate").setValue(today())
        val charged = loadExpense() as Expense.Periodic
        // The charge is the debtor's assigned 50 of the edited 200, not half of 200, which would
        // be 100.
        assertEquals(owed + 50.0, charged.payments.single().amount, 0.001)
        // Although the charge was forced today, the next update returns to the start's coming day
        // of month instead of a month after today.
        assertTrue(charged.nextUpdateDate - today() in 1..2)
    }

    @Test
    fun handingAnExpenseToItsDebtorMakesTheFormerOwnerOweTheirOwnShare() = runBlocking {
        // Marta holds 70 of the 100 and sergi 30, so sergi owes 30 before the edit.
        val (owner, debtor) = expenseOwnedBy("marta", "sergi", ownerShare = 70.0)
        val detail = GetExpenseDetailsUseCase(data.auth, data.groups, data.expenses)(loadExpense().id).getOrThrow().expense
        // Amounts and split stay the same, but the final argument, which held the owner at
        // creation, now names the debtor.
        EditExpenseUseCase(data.expenses)(
            UpdateExpenseRequest.Single(
                detail, null, detail.name, detail.date, detail.group.simplify(), detail.amount,
                detail.paymentSplit, mapOf(owner to 70.0, debtor to 30.0), emptyList(), debtor,
            )
        ).getOrThrow()
        val line = loadExpense().payments.single()
        // Afterwards the single line runs from marta to sergi for marta's own 70.
        assertEquals(Triple(owner.id, debtor.id, 70.0), Triple(line.payer, line.receiver, line.amount))
    }

    @Test
    fun paymentLineGoesFromTodoToPendingToValidatedAndKeepsItsMethodThroughAnEdit() = runBlocking {
        val (owner, debtor) = expenseOwnedBy("paula", "quim")
        val expenseId = loadExpense().id
        val groupDetail = data.groups.findAllGroupsDetail(owner.id).single()
        assertEquals(PaymentState.Todo, loadExpense().payments.single().state)

        // RegisterPaymentRequest names no payer, so the debtor signs in to register the payment as
        // themself.
        signIn("quim")
        RegisterPaymentUseCase(data.auth, data.expenses)(RegisterPaymentRequest(expenseId, groupDetail, PaymentMethod.Cash)).getOrThrow()
        val pending = loadExpense().payments.single()
        assertEquals(PaymentState.Pending to PaymentMethod.Cash, pending.state to pending.method)

        signIn("paula")
        val detail = GetExpenseDetailsUseCase(data.auth, data.groups, data.expenses)(expenseId).getOrThrow().expense
        // Only the name changes; the edit must keep the method already registered on the line.
        EditExpenseUseCase(data.expenses)(
            UpdateExpenseRequest.Single(
                detail, null, "Rent and bills", detail.date, detail.group.simplify(), detail.amount,
                detail.paymentSplit, mapOf(owner to 50.0, debtor to 50.0), emptyList(), owner,
            )
        ).getOrThrow()
        val edited = loadExpense()
        assertEquals("Rent and bills", edited.name)
        assertEquals(PaymentMethod.Cash, edited.payments.single().method)

        // Validation is done with the owner signed in again and names the debtor whose line is
        // confirmed.
        ValidatePaymentUseCase(data.expenses)(ValidatePaymentRequest(expenseId, groupDetail, debtor)).getOrThrow()
        assertEquals(PaymentState.Validated, loadExpense().payments.single().state)
    }
}
