/*
 * Produces EditEventUseCase objects around an EventsRepository. get() resolves the stored provider
 * at call time, and newInstance places the result into a freshly constructed use case.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditEventUseCase_Factory implements Factory<EditEventUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public EditEventUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public EditEventUseCase get() {
    // The provider is consulted on each call, so the factory holds no repository of its own.
    return newInstance(eventsRepositoryProvider.get());
  }

  public static EditEventUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new EditEventUseCase_Factory(eventsRepositoryProvider);
  }

  public static EditEventUseCase newInstance(EventsRepository eventsRepository) {
    return new EditEventUseCase(eventsRepository);
  }
}
