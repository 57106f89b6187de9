/*
 * Produces ArchiveEventUseCase objects over an EventsRepository. The constructor and create only
 * keep the provider; each get() fetches the repository and passes it through newInstance into a
 * fresh use case.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveEventUseCase_Factory implements Factory<ArchiveEventUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public ArchiveEventUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public ArchiveEventUseCase get() {
    return newInstance(eventsRepositoryProvider.get());
  }

  public static ArchiveEventUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new ArchiveEventUseCase_Factory(eventsRepositoryProvider);
  }

  /**
   * Usable directly when an EventsRepository is already at hand, bypassing the provider.
   */
  public static ArchiveEventUseCase newInstance(EventsRepository eventsRepository) {
    return new ArchiveEventUseCase(eventsRepository);
  }
}
