/*
 * Builds GroupsRepositoryImpl objects for Dagger from ten Provider handles, one for each
 * collaborator: data sources for profile, device contacts, groups, expenses and events, plus two
 * mappers. The constructor and the static create only store the providers and resolve nothing.
 * get() pulls one value from each provider in a fixed order and hands them to newInstance, which
 * calls the repository constructor. Because that path always ends in a new expression, each get()
 * yields a distinct repository object. Whether its collaborators are shared between repositories
 * depends on the providers passed in.
 */
package com.miterex.app.tribeplanner.data.feature.groups.repository;

import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsLocalDataSource;
import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsRemoteDataSource;
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesLocalDataSource;
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesRemoteDataSource;
import com.miterex.app.tribeplanner.data.feature.groups.datasource.DeviceContactsDataSource;
import com.miterex.app.tribeplanner.data.feature.groups.datasource.GroupsLocalDataSource;
import com.miterex.app.tribeplanner.data.feature.groups.datasource.GroupsRemoteDataSource;
import com.miterex.app.tribeplanner.data.feature.groups.mapper.ContactWithAppMapper;
import com.miterex.app.tribeplanner.data.feature.groups.mapper.GroupsMapper;
import com.miterex.app.tribeplanner.data.feature.profile.datasource.ProfileRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsRepositoryImpl_Factory implements Factory<GroupsRepositoryImpl> {
  /**
   * Providers are held instead of their values, so each collaborator is looked up only when a
   * repository is requested; the nine fields below work the same way.
   */
  private final Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

  private final Provider<DeviceContactsDataSource> deviceContactsDataSourceProvider;

  private final Provider<GroupsRemoteDataSource> groupsRemoteDataSourceProvider;

  private final Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider;

  private final Provider<ContactWithAppMapper> contactWithAppMapperProvider;

  private final Provider<ExpensesRemoteDataSource> expensesRemoteDataSourceProvider;

  private final Provider<EventsLocalDataSource> eventsLocalDataSourceProvider;

  private final Provider<ExpensesLocalDataSource> expensesLocalDataSourceProvider;

  private final Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider;

  private final Provider<GroupsMapper> groupsMapperProvider;

  /**
   * Stores each provider as given, without a null check, so a null provider only shows up later as
   * a NullPointerException when get() dereferences it.
   */
  public GroupsRepositoryImpl_Factory(
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<DeviceContactsDataSource> deviceContactsDataSourceProvider,
      Provider<GroupsRemoteDataSource> groupsRemoteDataSourceProvider,
      Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider,
      Provider<ContactWithAppMapper> contactWithAppMapperProvider,
      Provider<ExpensesRemoteDataSource> expensesRemoteDataSourceProvider,
      Provider<EventsLocalDataSource> eventsLocalDataSourceProvider,
      Provider<ExpensesLocalDataSource> expensesLocalDataSourceProvider,
      Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider,
      Provider<GroupsMapper> groupsMapperProvider) {
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
    this.deviceContactsDataSourceProvider = deviceContactsDataSourceProvider;
    this.groupsRemoteDataSourceProvider = groupsRemoteDataSourceProvider;
    this.groupsLocalDataSourceProvider = groupsLocalDataSourceProvider;
    this.contactWithAppMapperProvider = contactWithAppMapperProvider;
    this.expensesRemoteDataSourceProvider = expensesRemoteDataSourceProvider;
    this.eventsLocalDataSourceProvider = eventsLocalDataSourceProvider;
    this.expensesLocalDataSourceProvider = expensesLocalDataSourceProvider;
    this.eventsRemoteDataSourceProvider = eventsRemoteDataSourceProvider;
    this.groupsMapperProvider = groupsMapperProvider;
  }

  @Override
  public GroupsRepositoryImpl get() {
    // Java evaluates arguments left to right, so the ten providers resolve in list order: the
    // profile remote source first, the groups mapper last. The positional order must match
    // newInstance and the GroupsRepositoryImpl constructor; because the ten parameter types all
    // differ, type checking rejects a swapped pair.
    return newInstance(
        profileRemoteDataSourceProvider.get(),
        deviceContactsDataSourceProvider.get(),
        groupsRemoteDataSourceProvider.get(),
        groupsLocalDataSourceProvider.get(),
        contactWithAppMapperProvider.get(),
        expensesRemoteDataSourceProvider.get(),
        eventsLocalDataSourceProvider.get(),
        expensesLocalDataSourceProvider.get(),
        eventsRemoteDataSourceProvider.get(),
        groupsMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order; like the
   * constructor, it resolves none of them.
   */
  public static GroupsRepositoryImpl_Factory create(
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<DeviceContactsDataSource> deviceContactsDataSourceProvider,
      Provider<GroupsRemoteDataSource> groupsRemoteDataSourceProvider,
      Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider,
      Provider<ContactWithAppMapper> contactWithAppMapperProvider,
      Provider<ExpensesRemoteDataSource> expensesRemoteDataSourceProvider,
      Provider<EventsLocalDataSource> eventsLocalDataSourceProvider,
      Provider<ExpensesLocalDataSource> expensesLocalDataSourceProvider,
      Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider,
      Provider<GroupsMapper> groupsMapperProvider) {
    return new GroupsRepositoryImpl_Factory(profileRemoteDataSourceProvider, deviceContactsDataSourceProvider, groupsRemoteDataSourceProvider, groupsLocalDataSourceProvider, contactWithAppMapperProvider, expensesRemoteDataSourceProvider, eventsLocalDataSourceProvider, expensesLocalDataSourceProvider, eventsRemoteDataSourceProvider, groupsMapperProvider);
  }

  /**
   * Construction path used by get(), also callable directly by code that already holds all ten
   * collaborators; it forwards the arguments unchanged and in the same order to
   * GroupsRepositoryImpl.
   */
  public static GroupsRepositoryImpl newInstance(ProfileRemoteDataSource profileRemoteDataSource,
      DeviceContactsDataSource deviceContactsDataSource,
      GroupsRemoteDataSource groupsRemoteDataSource, GroupsLocalDataSource groupsLocalDataSource,
      ContactWithAppMapper contactWithAppMapper, ExpensesRemoteDataSource expensesRemoteDataSource,
      EventsLocalDataSource eventsLocalDataSource,
      ExpensesLocalDataSource expensesLocalDataSource,
      EventsRemoteDataSource eventsRemoteDataSource, GroupsMapper groupsMapper) {
    return new GroupsRepositoryImpl(profileRemoteDataSource, deviceContactsDataSource, groupsRemoteDataSource, groupsLocalDataSource, contactWithAppMapper, expensesRemoteDataSource, eventsLocalDataSource, expensesLocalDataSource, eventsRemoteDataSource, groupsMapper);
  }
}
