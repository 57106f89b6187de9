/*
 * Produces NextEventStageUseCase objects over an EventsRepository: the stored provider is resolved
 * inside each get(), and newInstance constructs a new use case around the repository it returns.
 */
package com.miterex.app.tribeplanner.domain.feature.events.usecase;

import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NextEventStageUseCase_Factory implements Factory<NextEventStageUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public NextEventStageUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public NextEventStageUseCase get() {
    // Lookup is deferred to this call, so creating the factory itself never touches the repository
    // provider.
    return newInstance(eventsRepositoryProvider.get());
  }

  public static NextEventStageUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new NextEventStageUseCase_Factory(eventsRepositoryProvider);
  }

  public static NextEventStageUseCase newInstance(EventsRepository eventsRepository) {
    return new NextEventStageUseCase(eventsRepository);
  }
}
