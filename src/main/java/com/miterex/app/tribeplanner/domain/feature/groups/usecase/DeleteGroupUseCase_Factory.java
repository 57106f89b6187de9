/*
 * Supplies DeleteGroupUseCase instances wired with four repositories: groups, profile, events and
 * expenses. The factory keeps only providers, so no repository is obtained until get() runs. A
 * null provider is stored without complaint and fails only at that point. get() resolves the four
 * providers and passes the results through newInstance to the use case constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteGroupUseCase_Factory implements Factory<DeleteGroupUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public DeleteGroupUseCase_Factory(Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public DeleteGroupUseCase get() {
    // Providers are resolved left to right, in the same order as the constructor parameters. Each
    // call yields a new DeleteGroupUseCase. Whether the repositories behind it are shared is left
    // to each provider, since this method caches nothing.
    return newInstance(groupsRepositoryProvider.get(), profileRepositoryProvider.get(), eventsRepositoryProvider.get(), expensesRepositoryProvider.get());
  }

  public static DeleteGroupUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    return new DeleteGroupUseCase_Factory(groupsRepositoryProvider, profileRepositoryProvider, eventsRepositoryProvider, expensesRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four repositories build the use case directly, skipping the
   * providers entirely.
   */
  public static DeleteGroupUseCase newInstance(GroupsRepository groupsRepository,
      ProfileRepository profileRepository, EventsRepository eventsRepository,
      ExpensesRepository expensesRepository) {
    return new DeleteGroupUseCase(groupsRepository, profileRepository, eventsRepository, expensesRepository);
  }
}
