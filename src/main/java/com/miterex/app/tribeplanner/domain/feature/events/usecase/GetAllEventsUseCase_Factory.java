/*
 * Builds GetAllEventsUseCase objects from four repositories: auth, profile, groups and events. The
 * constructor and create only store the four providers. Each get() resolves them in that fixed
 * order and hands them to newInstance, which calls the use case constructor with the same
 * positional order. Every call therefore creates a new use case, and any sharing of repositories
 * depends on the providers supplied.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllEventsUseCase_Factory implements Factory<GetAllEventsUseCase> {
  /**
   * This and the three provider fields below are set once in the constructor and never reassigned,
   * so one factory always draws from the same four sources.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public GetAllEventsUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public GetAllEventsUseCase get() {
    // Arguments resolve left to right: auth, then profile, groups and events. A provider that
    // throws stops the later ones from being queried.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), groupsRepositoryProvider.get(), eventsRepositoryProvider.get());
  }

  public static GetAllEventsUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new GetAllEventsUseCase_Factory(authRepositoryProvider, profileRepositoryProvider, groupsRepositoryProvider, eventsRepositoryProvider);
  }

  /**
   * Four distinct parameter types mean a reordered call fails type checking; the values pass
   * straight through to GetAllEventsUseCase.
   */
  public static GetAllEventsUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, GroupsRepository groupsRepository,
      EventsRepository eventsRepository) {
    return new GetAllEventsUseCase(authRepository, profileRepository, groupsRepository, eventsRepository);
  }
}
