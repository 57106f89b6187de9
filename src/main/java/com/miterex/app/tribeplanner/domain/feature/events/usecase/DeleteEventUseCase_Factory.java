/*
 * Builds DeleteEventUseCase objects from a groups repository and an events repository. Here the
 * groups repository comes first in every signature. get() resolves both providers, and newInstance
 * forwards them to the use case constructor, giving a new instance per call.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteEventUseCase_Factory implements Factory<DeleteEventUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public DeleteEventUseCase_Factory(Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public DeleteEventUseCase get() {
    // The groups repository is resolved before the events repository, the reverse of the
    // event-creation factory; keep this order when editing, since arguments are positional.
    return newInstance(groupsRepositoryProvider.get(), eventsRepositoryProvider.get());
  }

  public static DeleteEventUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new DeleteEventUseCase_Factory(groupsRepositoryProvider, eventsRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold both repositories; the parameter order is
   * groups, then events.
   */
  public static DeleteEventUseCase newInstance(GroupsRepository groupsRepository,
      EventsRepository eventsRepository) {
    return new DeleteEventUseCase(groupsRepository, eventsRepository);
  }
}
