/*
 * Builds GetEventDetailsUseCase objects from auth, groups and events repositories. The providers
 * are stored untouched at construction. get() resolves all three in that order, and newInstance
 * passes them to the use case constructor, yielding a new use case each time.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEventDetailsUseCase_Factory implements Factory<GetEventDetailsUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public GetEventDetailsUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public GetEventDetailsUseCase get() {
    // Left-to-right evaluation resolves auth first and events last; if an earlier provider throws,
    // the later ones are never called and no use case is built.
    return newInstance(authRepositoryProvider.get(), groupsRepositoryProvider.get(), eventsRepositoryProvider.get());
  }

  public static GetEventDetailsUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new GetEventDetailsUseCase_Factory(authRepositoryProvider, groupsRepositoryProvider, eventsRepositoryProvider);
  }

  /**
   * Usable without providers when the three repositories are already available; it forwards them
   * in the order auth, groups, events.
   */
  public static GetEventDetailsUseCase newInstance(AuthRepository authRepository,
      GroupsRepository groupsRepository, EventsRepository eventsRepository) {
    return new GetEventDetailsUseCase(authRepository, groupsRepository, eventsRepository);
  }
}
