package com.miterex.app.tribeplanner.presentation

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.data.DataLayer
import com.miterex.app.tribeplanner.data.common.firebase.readAsync
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.events.model.NewEventRequest
import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** The device's contacts provider: answers the phone query with [contacts] (name to number). */
class FakeContactsProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection!!).apply {
            contacts.forEachIndexed { index, (name, number) ->
                val row = mapOf(Phone.CONTACT_ID to index + 1L, Phone.DISPLAY_NAME_PRIMARY to name, Phone.NUMBER to number)
                addRow(projection.map { row[it] })
            }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        var contacts = emptyList<Pair<String, String>>()
    }
}

/** Puts [contacts] on the device and grants the app READ_CONTACTS. */
fun deviceContacts(vararg contacts: Pair<String, String>) {
    FakeContactsProvider.contacts = contacts.toList()
    Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
}

/** The stand-in keeps its accounts as long as the process, so each test signs up with new addresses. */

/** Another user of the app, signed up and with a profile (so their phone is in /uidByPhone), then signed out. */
internal fun DataLayer.appUser(name: String, phone: String): String = runBlocking {
    signUp(name, uniqueEmail(name), phone).id.also { FirebaseAuth.getInstance().signOut() }
}

/** Ids of a group made with the app's use cases, and of its event and expense. */
internal data class GroupIds(val group: String, val event: String, val expense: String)

/**
 * The signed-in user's group [name] (the user alone) with the event "Dinner" and the expense
 * "Tickets", made with the app's use cases; the groups list is then opened again to show it.
 */
internal fun AppRule.groupWithEventAndExpense(data: DataLayer, name: String): GroupIds = runBlocking {
    val uid = data.auth.findUserIdOrThrow()
    CreateGroupUseCase(data.auth, data.groups)(NewGroupRequest(name, null, emptyList())).getOrThrow()
    val group = data.groups.findAllGroups(uid).single()
    CreateEventUseCase(data.events, data.groups)(
        NewEventRequest("Dinner", null, group, today() + 10, today() + 2, today() + 5, 2)
    ).getOrThrow()
    val withEvent = data.groups.findGroupById(group.id)
    val owner = GroupMember(uid, "ana", null)
    CreateExpenseUseCase(data.auth, data.expenses, data.groups)(
        NewExpenseRequest.Single(null, "Tickets", today(), withEvent, 30.0, PaymentSplit.Fixed, mapOf(owner to 30.0), emptyList(), owner)
    ).getOrThrow()
    val created = data.groups.findGroupById(group.id)
    clickDescription("Profile")
    clickDescription("Groups")
    waitForText(name)
    GroupIds(created.id, created.events.single(), created.expenses.single())
}

/** Whether the database holds something at [path]. */
fun exists(path: String): Boolean = runBlocking {
    FirebaseDatabase.getInstance().getReference(path).readAsync { it.exists() }
}
