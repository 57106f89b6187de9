/*
 * Supplies EventDetailViewModel instances to Dagger from ten Providers. These cover a
 * SavedStateHandle, an event-details loader and its UI mapper, and use cases to create, vote on
 * and delete proposals. They also cover advancing an event's stage, deleting or archiving an
 * event, and an error mapper. get() resolves all ten Providers at call time and hands the results
 * to newInstance(), which calls the constructor. create() only wraps a set of Providers and
 * resolves nothing.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.events.usecase.ArchiveEventUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventProposalUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.DeleteEventProposalUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.DeleteEventUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetEventDetailsUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.NextEventStageUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.UpdateEventProposalVoteStateUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.events.detail.mapper.EventDetailUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailViewModel_Factory implements Factory<EventDetailViewModel> {
  /**
   * Ten Providers are stored unresolved, and each is read once per get() call. A dependency bound
   * without a scope is therefore created fresh for every view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider;

  private final Provider<EventDetailUiMapper> eventsDetailUiMapperProvider;

  private final Provider<CreateEventProposalUseCase> createEventProposalUseCaseProvider;

  private final Provider<UpdateEventProposalVoteStateUseCase> updateEventProposalVoteStateUseCaseProvider;

  private final Provider<DeleteEventProposalUseCase> deleteEventProposalUseCaseProvider;

  private final Provider<NextEventStageUseCase> nextEventStageUseCaseProvider;

  private final Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

  private final Provider<ArchiveEventUseCase> archiveEventUseCaseProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  /**
   * Parameter order is the same here, in create() and in newInstance(). Because every one of the
   * ten types is distinct, a mismatch fails to compile rather than silently swapping two
   * dependencies.
   */
  public EventDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider,
      Provider<EventDetailUiMapper> eventsDetailUiMapperProvider,
      Provider<CreateEventProposalUseCase> createEventProposalUseCaseProvider,
      Provider<UpdateEventProposalVoteStateUseCase> updateEventProposalVoteStateUseCaseProvider,
      Provider<DeleteEventProposalUseCase> deleteEventProposalUseCaseProvider,
      Provider<NextEventStageUseCase> nextEventStageUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<ArchiveEventUseCase> archiveEventUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    // Assignment only: the constructor performs no lookups, so building the factory cannot fail on
    // a missing dependency.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getEventDetailsUseCaseProvider = getEventDetailsUseCaseProvider;
    this.eventsDetailUiMapperProvider = eventsDetailUiMapperProvider;
    this.createEventProposalUseCaseProvider = createEventProposalUseCaseProvider;
    this.updateEventProposalVoteStateUseCaseProvider = updateEventProposalVoteStateUseCaseProvider;
    this.deleteEventProposalUseCaseProvider = deleteEventProposalUseCaseProvider;
    this.nextEventStageUseCaseProvider = nextEventStageUseCaseProvider;
    this.deleteEventUseCaseProvider = deleteEventUseCaseProvider;
    this.archiveEventUseCaseProvider = archiveEventUseCaseProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
  }

  @Override
  public EventDetailViewModel get() {
    // Calls get() on each Provider from left to right, from savedStateHandleProvider to
    // errorUiMapperProvider. If one throws, the Providers before it have already been resolved and
    // those after it have not. On success, the result is always a new EventDetailViewModel.
    return newInstance(savedStateHandleProvider.get(), getEventDetailsUseCaseProvider.get(), eventsDetailUiMapperProvider.get(), createEventProposalUseCaseProvider.get(), updateEventProposalVoteStateUseCaseProvider.get(), deleteEventProposalUseCaseProvider.get(), nextEventStageUseCaseProvider.get(), deleteEventUseCaseProvider.get(), archiveEventUseCaseProvider.get(), errorUiMapperProvider.get());
  }

  public static EventDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider,
      Provider<EventDetailUiMapper> eventsDetailUiMapperProvider,
      Provider<CreateEventProposalUseCase> createEventProposalUseCaseProvider,
      Provider<UpdateEventProposalVoteStateUseCase> updateEventProposalVoteStateUseCaseProvider,
      Provider<DeleteEventProposalUseCase> deleteEventProposalUseCaseProvider,
      Provider<NextEventStageUseCase> nextEventStageUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<ArchiveEventUseCase> archiveEventUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    // Resolves nothing; the returned factory defers every lookup until its own get() runs.
    return new EventDetailViewModel_Factory(savedStateHandleProvider, getEventDetailsUseCaseProvider, eventsDetailUiMapperProvider, createEventProposalUseCaseProvider, updateEventProposalVoteStateUseCaseProvider, deleteEventProposalUseCaseProvider, nextEventStageUseCaseProvider, deleteEventUseCaseProvider, archiveEventUseCaseProvider, errorUiMapperProvider);
  }

  public static EventDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GetEventDetailsUseCase getEventDetailsUseCase, EventDetailUiMapper eventsDetailUiMapper,
      CreateEventProposalUseCase createEventProposalUseCase,
      UpdateEventProposalVoteStateUseCase updateEventProposalVoteStateUseCase,
      DeleteEventProposalUseCase deleteEventProposalUseCase,
      NextEventStageUseCase nextEventStageUseCase, DeleteEventUseCase deleteEventUseCase,
      ArchiveEventUseCase archiveEventUseCase, ErrorUiMapper errorUiMapper) {
    // Forwards the ten arguments unchanged and unchecked, so a null argument reaches the
    // EventDetailViewModel constructor as is.
    return new EventDetailViewModel(savedStateHandle, getEventDetailsUseCase, eventsDetailUiMapper, createEventProposalUseCase, updateEventProposalVoteStateUseCase, deleteEventProposalUseCase, nextEventStageUseCase, deleteEventUseCase, archiveEventUseCase, errorUiMapper);
  }
}
