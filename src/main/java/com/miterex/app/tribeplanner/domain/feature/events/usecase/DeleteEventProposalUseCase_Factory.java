/*
 * Produces DeleteEventProposalUseCase objects over an EventsRepository: the provider is stored at
 * construction, resolved in each get(), and the result is wrapped by newInstance in a new use
 * case.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteEventProposalUseCase_Factory implements Factory<DeleteEventProposalUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public DeleteEventProposalUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public DeleteEventProposalUseCase get() {
    // Nothing is cached between calls; every get() asks the provider again and builds a separate
    // use case.
    return newInstance(eventsRepositoryProvider.get());
  }

  public static DeleteEventProposalUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new DeleteEventProposalUseCase_Factory(eventsRepositoryProvider);
  }

  public static DeleteEventProposalUseCase newInstance(EventsRepository eventsRepository) {
    return new DeleteEventProposalUseCase(eventsRepository);
  }
}
