/*
 * Builds EventListViewModel instances for dependency injection. The factory keeps one provider per
 * constructor dependency and does not call any of them until get() runs. get() then asks every
 * provider for a value and passes the six results to newInstance, which calls the constructor, so
 * each get() yields a new view model. create() only wraps the given providers.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list;

import com.miterex.app.tribeplanner.domain.feature.events.usecase.ArchiveEventUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.DeleteEventUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetAllEventsUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.UpdateEventPinStateUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.events.list.mapper.EventsUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventListViewModel_Factory implements Factory<EventListViewModel> {
  /**
   * Providers are held instead of values so that each dependency is fetched at get() time, once
   * per view model. None of them is checked for null here.
   */
  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<GetAllEventsUseCase> getAllEventsUseCaseProvider;

  private final Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

  private final Provider<ArchiveEventUseCase> archiveEventUseCaseProvider;

  private final Provider<UpdateEventPinStateUseCase> updateEventPinStateUseCaseProvider;

  private final Provider<EventsUiMapper> eventsUiMapperProvider;

  /**
   * Only stores the providers, in the same order that create() takes them. Nothing is resolved
   * until get().
   */
  public EventListViewModel_Factory(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetAllEventsUseCase> getAllEventsUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<ArchiveEventUseCase> archiveEventUseCaseProvider,
      Provider<UpdateEventPinStateUseCase> updateEventPinStateUseCaseProvider,
      Provider<EventsUiMapper> eventsUiMapperProvider) {
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.getAllEventsUseCaseProvider = getAllEventsUseCaseProvider;
    this.deleteEventUseCaseProvider = deleteEventUseCaseProvider;
    this.archiveEventUseCaseProvider = archiveEventUseCaseProvider;
    this.updateEventPinStateUseCaseProvider = updateEventPinStateUseCaseProvider;
    this.eventsUiMapperProvider = eventsUiMapperProvider;
  }

  @Override
  public EventListViewModel get() {
    // Arguments follow the view model constructor's parameter order, from the error mapper first
    // to the events mapper last. Java evaluates them left to right, so a provider that throws
    // stops the later ones and the constructor from running.
    return newInstance(errorUiMapperProvider.get(), getAllEventsUseCaseProvider.get(), deleteEventUseCaseProvider.get(), archiveEventUseCaseProvider.get(), updateEventPinStateUseCaseProvider.get(), eventsUiMapperProvider.get());
  }

  /**
   * Static entry point for the injection graph. It is equivalent to calling the constructor and
   * performs no lookup.
   */
  public static EventListViewModel_Factory create(
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetAllEventsUseCase> getAllEventsUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<ArchiveEventUseCase> archiveEventUseCaseProvider,
      Provider<UpdateEventPinStateUseCase> updateEventPinStateUseCaseProvider,
      Provider<EventsUiMapper> eventsUiMapperProvider) {
    return new EventListViewModel_Factory(errorUiMapperProvider, getAllEventsUseCaseProvider, deleteEventUseCaseProvider, archiveEventUseCaseProvider, updateEventPinStateUseCaseProvider, eventsUiMapperProvider);
  }

  /**
   * Skips the providers entirely, so callers such as tests can pass ready-made dependencies. The
   * values reach the constructor unchanged, with no null checks.
   */
  public static EventListViewModel newInstance(ErrorUiMapper errorUiMapper,
      GetAllEventsUseCase getAllEventsUseCase, DeleteEventUseCase deleteEventUseCase,
      ArchiveEventUseCase archiveEventUseCase,
      UpdateEventPinStateUseCase updateEventPinStateUseCase, EventsUiMapper eventsUiMapper) {
    return new EventListViewModel(errorUiMapper, getAllEventsUseCase, deleteEventUseCase, archiveEventUseCase, updateEventPinStateUseCase, eventsUiMapper);
  }
}
