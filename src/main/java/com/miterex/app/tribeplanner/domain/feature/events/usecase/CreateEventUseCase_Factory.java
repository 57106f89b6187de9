/*
 * Builds CreateEventUseCase objects from two repositories, events and groups. The constructor
 * keeps both providers; get() resolves them and newInstance passes them to the use case
 * constructor with the events repository first. Each call returns a new use case.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEventUseCase_Factory implements Factory<CreateEventUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public CreateEventUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public CreateEventUseCase get() {
    // Evaluation is left to right, so the events repository is obtained before the groups
    // repository; the argument order must match newInstance's signature.
    return newInstance(eventsRepositoryProvider.get(), groupsRepositoryProvider.get());
  }

  public static CreateEventUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new CreateEventUseCase_Factory(eventsRepositoryProvider, groupsRepositoryProvider);
  }

  /**
   * The two repository parameters have different types, so passing them in swapped order fails
   * type checking instead of silently miswiring.
   */
  public static CreateEventUseCase newInstance(EventsRepository eventsRepository,
      GroupsRepository groupsRepository) {
    return new CreateEventUseCase(eventsRepository, groupsRepository);
  }
}
