/*
 * Builds UpdateEventProposalVoteStateUseCase objects for Dagger by resolving the stored
 * events-repository Provider on each get() and passing the result to the use case's constructor
 * via newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateEventProposalVoteStateUseCase_Factory implements Factory<UpdateEventProposalVoteStateUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public UpdateEventProposalVoteStateUseCase_Factory(
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public UpdateEventProposalVoteStateUseCase get() {
    // Every call runs new, so each get() returns a distinct use case; whether those instances
    // share one repository depends on what the provider returns.
    return newInstance(eventsRepositoryProvider.get());
  }

  public static UpdateEventProposalVoteStateUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    // Static entry point equivalent to the constructor, holding the provider without resolving it.
    return new UpdateEventProposalVoteStateUseCase_Factory(eventsRepositoryProvider);
  }

  public static UpdateEventProposalVoteStateUseCase newInstance(EventsRepository eventsRepository) {
    return new UpdateEventProposalVoteStateUseCase(eventsRepository);
  }
}
