/*
 * Builds the shared starting state for the expenses tests. Other members sign up through the data
 * layer, ana signs up through the app UI, and the group "Flat" is then created with the app's use
 * case. After that the tribe adds expenses, registers and validates payments, and switches the
 * signed-in account directly through use cases, so tests only drive the screens under test. A
 * file-level counter gives each tribe a number n, used in every e-mail and phone so accounts from
 * earlier tribes never clash. Members are held by username in a map that the share arithmetic and
 * group lookups read.
 */
package com.miterex.app.tribeplanner.presentation

import android.net.Uri
import com.miterex.app.tribeplanner.data.DataLayer
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignInUseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.expenses.model.RegisterPaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ValidatePaymentRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.RegisterPaymentUseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ValidatePaymentUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The expenses jobs' starting point: "ana" signs up through the app and owns the group "Flat",
 * whose other members ("bea", and "cris" when asked) were signed up through the data layer.
 */
internal class ExpensesTribe(private val rule: AppRule, vararg others: String) {
    /**
     * Shares the application, and so the same backend session, with the activity the rule runs.
     */
    val data = DataLayer(RuntimeEnvironment.getApplication())
    /**
     * Keyed by username. The non-ana members come first; ana is added only after her UI sign-up,
     * so ana cannot be read before init finishes.
     */
    private val members = mutableMapOf<String, GroupMember>()
    val ana get() = members.getValue("ana")
    val bea get() = members.getValue("bea")

    /** Accounts outlive a test in the stand-in, so each tribe's e-mails and phones are its own. */
    private val n = ++tribes

    init {
        // Phones come from n and the member's index, for example "61%04d000".format(3) gives
        // 610003000 for bea and 610003001 for cris.
        runBlocking { (listOf("bea") + others).forEachIndexed { i, name -> member(name, "61%04d00$i".format(n)) } }
        // ana signs up last and through the UI, so she is the account left signed in when the
        // group is created.
        rule.signUp("ana", email("ana"), "62%04d000".format(n))
        rule.waitForText("Create your first group")
        runBlocking {
            // ana's id comes from the signed-in account because her sign-up went through the app,
            // not the data layer.
            members["ana"] = GroupMember(data.auth.findUserIdOrThrow(), "ana", null)
            // Every member except ana is added as a contact with a blank phone. ana joins as the
            // creating user.
            val contacts = members.values.filter { it.username != "ana" }.map { ContactWithApp(it.id, it.username, "", null) }
            CreateGroupUseCase(data.auth, data.groups)(NewGroupRequest("Flat", null, contacts)).getOrThrow()
        }
    }

    private suspend fun member(name: String, phone: String) {
        members[name] = data.signUp(name, email(name), phone)
    }

    private fun email(name: String) = "$name.expenses$n@example.com"

    fun group() = runBlocking { data.groups.findAllGroups(ana.id).single() }

    /** [name], 30 € split equally among the group, paid by [owner]; returns its id. */
    fun rent(owner: GroupMember = ana, attachments: List<Uri> = emptyList(), name: String = "Rent"): String = runBlocking {
        // Divides 30 € by everyone in the map, for example 30.0 / 2 = 15.0, or 10.0 when cris is
        // present.
        val share = 30.0 / members.size
        CreateExpenseUseCase(data.auth, data.expenses, data.groups)(
            NewExpenseRequest.Single(
                null, name, today(), group(), 30.0, PaymentSplit.Equally, members.values.associateWith { share },
                attachments, owner,
            )
        ).getOrThrow()
        // The new expense's id is read as the last id in the reloaded group's list.
        group().expenses.last()
    }

    /** [rent] with every debtor's line validated by its owner ana. */
    fun paidRent(name: String = "Rent"): String = rent(name = name).also { id ->
        runBlocking {
            // Loads the group details as ana, who is the owner validating bea's line.
            val detail = data.groups.findGroupDetails(ana.id, group().id)
            ValidatePaymentUseCase(data.expenses)(ValidatePaymentRequest(id, detail, bea)).getOrThrow()
        }
    }

    /** The signed-in debtor tells that they paid [id] by Bizum. */
    fun registerPayment(id: String) = runBlocking {
        // Loads the details as whoever is signed in, so signIn must switch to the debtor first.
        val detail = data.groups.findGroupDetails(data.auth.findUserIdOrThrow(), group().id)
        RegisterPaymentUseCase(data.auth, data.expenses)(RegisterPaymentRequest(id, detail, PaymentMethod.Bizum)).getOrThrow()
    }

    fun signIn(name: String) = runBlocking {
        // Every tribe account uses this one password, and each switch needs its own call.
        SignInUseCase(data.auth)(Credentials(email(name), "Secret123!")).getOrThrow()
    }

    /** A one-pixel PNG in a temp file, as a file: Uri. */
    fun png(): Uri = File.createTempFile("receipt", ".png").apply {
        // The file is removed when the JVM exits. A new one is made on every call, so each
        // attachment is a separate file.
        deleteOnExit()
        writeBytes(android.util.Base64.decode(OnePixelPng, android.util.Base64.DEFAULT))
    }.let(Uri::fromFile)
}

/**
 * Counts tribes for the whole run and is never reset, so n keeps rising across tests.
 */
private var tribes = 0

private const val OnePixelPng =
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
