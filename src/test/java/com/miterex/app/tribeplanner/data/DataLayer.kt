/*
 * Builds every data-layer repository by hand over one Context for tests and resets the backend on
 * construction. Plain preferences back the event, expense, group and device-token local sources,
 * while auth gets the secure preferences. The groups repository is given the same profile,
 * expenses and events source instances and the same mappers as the other repositories, not copies
 * of them. signUp chains the app's sign-up and profile use cases so tests can create a member in
 * one call.
 */
package com.miterex.app.tribeplanner.data

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.miterex.app.tribeplanner.data.common.infrastructure.di.LocalPreferencesModule
import com.miterex.app.tribeplanner.data.feature.authentication.datasource.AuthLocalDataSource
import com.miterex.app.tribeplanner.data.feature.authentication.datasource.AuthRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.authentication.infrastructure.di.SecureLocalPreferencesModule
import com.miterex.app.tribeplanner.data.feature.authentication.mapper.UserCredentialsMapper
import com.miterex.app.tribeplanner.data.feature.authentication.repository.AuthRepositoryImpl
import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsLocalDataSource
import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.events.mapper.EventsMapper
import com.miterex.app.tribeplanner.data.feature.events.repository.EventsRepositoryImpl
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesLocalDataSource
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.expenses.mapper.ExpensesMapper
import com.miterex.app.tribeplanner.data.feature.expenses.repository.ExpensesRepositoryImpl
import com.miterex.app.tribeplanner.data.feature.groups.datasource.DeviceContactsDataSource
import com.miterex.app.tribeplanner.data.feature.groups.datasource.GroupsLocalDataSource
import com.miterex.app.tribeplanner.data.feature.groups.datasource.GroupsRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.groups.mapper.ContactWithAppMapper
import com.miterex.app.tribeplanner.data.feature.groups.mapper.GroupsMapper
import com.miterex.app.tribeplanner.data.feature.groups.repository.GroupsRepositoryImpl
import com.miterex.app.tribeplanner.data.feature.profile.datasource.DeviceTokenLocalDataSource
import com.miterex.app.tribeplanner.data.feature.profile.datasource.ProfileRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.profile.mapper.ProfileMapper
import com.miterex.app.tribeplanner.data.feature.profile.repository.ProfileRepositoryImpl
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase

/**
 * The data layer joined as the app's Dagger modules join it, over the stand-in backend, which
 * starts empty and signed out.
 */
internal class DataLayer(context: Context) {
    /**
     * One SharedPreferences instance, shared by every non-auth local data source below.
     */
    private val preferences = LocalPreferencesModule.provideSharedPreferences(context)
    private val profileRemote = ProfileRemoteDataSource(context)
    private val expensesRemote = ExpensesRemoteDataSource(context)
    private val eventsRemote = EventsRemoteDataSource(context)
    private val eventsLocal = EventsLocalDataSource(preferences)
    private val expensesLocal = ExpensesLocalDataSource(preferences)
    private val eventsMapper = EventsMapper()
    private val expensesMapper = ExpensesMapper()

    /**
     * Auth reads and writes credentials through the secure preferences, kept apart from the plain
     * ones.
     */
    val auth = AuthRepositoryImpl(
        AuthLocalDataSource(SecureLocalPreferencesModule.provideSecureSharedPreferences(context)),
        AuthRemoteDataSource(),
        UserCredentialsMapper(),
    )
    val profile = ProfileRepositoryImpl(DeviceTokenLocalDataSource(preferences), profileRemote, ProfileMapper())
    val expenses = ExpensesRepositoryImpl(expensesMapper, expensesRemote, expensesLocal)
    val events = EventsRepositoryImpl(eventsRemote, eventsLocal, eventsMapper)
    /**
     * Groups reach across features, so this gets the profileRemote, expenses and events sources
     * and mappers already built above rather than new ones.
     */
    val groups = GroupsRepositoryImpl(
        profileRemote,
        DeviceContactsDataSource(context),
        GroupsRemoteDataSource(context),
        GroupsLocalDataSource(preferences),
        ContactWithAppMapper(),
        expensesRemote,
        eventsLocal,
        expensesLocal,
        eventsRemote,
        GroupsMapper(expensesMapper, eventsMapper),
    )

    /**
     * Runs after all property initializers, so the repositories already exist; it asks the
     * database to remove everything from the root and signs out any current user, so each test
     * starts from no data and no user.
     */
    init {
        FirebaseDatabase.getInstance().getReference("/").removeValue()
        FirebaseAuth.getInstance().signOut()
    }

    /** Signs [name] up and stores the profile with the app's use cases, as the sign-up screen does; the user stays signed in. */
    suspend fun signUp(name: String, email: String, phone: String): GroupMember {
        // Every user gets the same password, Secret123!, which the signIn helper in
        // ExpensesRulesTest relies on to switch users.
        SignUpUseCase(auth)(Credentials(email, "Secret123!")).getOrThrow()
        // The profile is stored for whoever is signed in, which is why it must follow sign-up.
        StoreProfileUseCase(auth, profile)(NewProfileRequest(name, email, phone)).getOrThrow()
        // The new user is now the signed-in one, so findUserIdOrThrow returns their id; calling
        // signUp twice leaves the second user signed in.
        return GroupMember(auth.findUserIdOrThrow(), name, null)
    }
}
