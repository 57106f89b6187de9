/*
 * Checks, through the app's data layer and its real use cases, that renaming a group keeps an
 * archived expense in the group even when the details the user sees have hidden it. The test signs
 * a user up, creates a group with one expense and archives that expense. It then turns off the
 * user's archivedVisible profile flag and reads the filtered group details. Those details go
 * straight into EditGroupUseCase. The stored group must end up with the new name and still list
 * the expense id.
 */
package com.miterex.app.tribeplanner.data

import android.app.Application
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ArchiveExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ArchiveExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.EditGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.EditGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupDetailsUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase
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
class GroupsRulesTest {
    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own
     * DataLayer.
     */
    private val data = DataLayer(RuntimeEnvironment.getApplication())

    @Test
    fun editingAGroupWhileArchivedItemsAreHiddenKeepsThem() = runBlocking {
        val sara = data.signUp("sara", "sara@example.com", "600000004")
        CreateGroupUseCase(data.auth, data.groups)(NewGroupRequest("Band", null, emptyList())).getOrThrow()
        val group = data.groups.findAllGroups(sara.id).single()
        CreateExpenseUseCase(data.auth, data.expenses, data.groups)(
            NewExpenseRequest.Single(null, "Amp", today(), group, 10.0, PaymentSplit.Fixed, mapOf(sara to 10.0), emptyList(), sara)
        ).getOrThrow()
        val expenseId = data.groups.findGroupById(group.id).expenses.single()
        ArchiveExpenseUseCase(data.expenses)(ArchiveExpenseRequest(expenseId, data.groups.findGroupById(group.id))).getOrThrow()
        // Hides archived items for sara by writing her profile flag directly in the database. The
        // details read next then come back without the archived expense.
        FirebaseDatabase.getInstance().getReference("/profile/${sara.id}/archivedVisible").setValue(false)

        val shown = GetGroupDetailsUseCase(data.auth, data.profile, data.groups)(group.id).getOrThrow()
        assertTrue(shown.expenses.isEmpty())
        // The request is built from the filtered details, whose expense list is empty. The
        // assertion below shows the edit does not write that empty list over the stored one.
        EditGroupUseCase(data.groups)(
            EditGroupRequest(shown, null, "The Band", listOf(ContactWithApp(sara.id, "sara", "600000004", null)))
        ).getOrThrow()

        val stored = data.groups.findGroupById(group.id)
        // Comparing pairs checks the name and the expense ids in one assertion, for example ("The
        // Band", [expenseId]).
        assertEquals("The Band" to listOf(expenseId), stored.name to stored.expenses)
    }
}
