/*
 * Builds UpdateEventPinStateUseCase objects for Dagger: the factory keeps a Provider for the
 * events repository, and each get() resolves that provider and hands the repository to the use
 * case's constructor through newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateEventPinStateUseCase_Factory implements Factory<UpdateEventPinStateUseCase> {
  /**
   * Read only inside get() and never in the constructor, so the repository is looked up when a use
   * case is built, not when the factory is made.
   */
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public UpdateEventPinStateUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public UpdateEventPinStateUseCase get() {
    return newInstance(eventsRepositoryProvider.get());
  }

  public static UpdateEventPinStateUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new UpdateEventPinStateUseCase_Factory(eventsRepositoryProvider);
  }

  /**
   * Static route that bypasses the provider, for callers that already hold a repository instance.
   */
  public static UpdateEventPinStateUseCase newInstance(EventsRepository eventsRepository) {
    return new UpdateEventPinStateUseCase(eventsRepository);
  }
}
