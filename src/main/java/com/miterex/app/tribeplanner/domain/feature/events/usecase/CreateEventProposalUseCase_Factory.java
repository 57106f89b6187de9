/*
 * Produces CreateEventProposalUseCase objects whose single dependency is an EventsRepository. The
 * provider is stored untouched; get() resolves it on demand, and newInstance constructs a new use
 * case around the result.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEventProposalUseCase_Factory implements Factory<CreateEventProposalUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public CreateEventProposalUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public CreateEventProposalUseCase get() {
    // The repository is looked up here on every call, not cached in this factory, so two calls may
    // receive different repositories if the provider returns new ones.
    return newInstance(eventsRepositoryProvider.get());
  }

  public static CreateEventProposalUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new CreateEventProposalUseCase_Factory(eventsRepositoryProvider);
  }

  public static CreateEventProposalUseCase newInstance(EventsRepository eventsRepository) {
    return new CreateEventProposalUseCase(eventsRepository);
  }
}
