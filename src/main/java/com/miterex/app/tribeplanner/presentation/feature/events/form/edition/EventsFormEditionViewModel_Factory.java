/*
 * Supplies EventsFormEditionViewModel instances from five providers, one per constructor
 * dependency, including the SavedStateHandle. create() stores the providers in a new factory.
 * get() resolves each provider once per call and passes the values to newInstance, which invokes
 * the constructor. Nothing is cached, so every get() returns a new view model.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.events.usecase.EditEventUseCase;
import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetEventDetailsUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsFormEditionViewModel_Factory implements Factory<EventsFormEditionViewModel> {
  /**
   * This provider is resolved on each get(), so the view model receives whatever handle the
   * provider supplies at that moment rather than one fixed when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider;

  private final Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider;

  private final Provider<EditEventUseCase> editEventUseCaseProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  public EventsFormEditionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider,
      Provider<EditEventUseCase> editEventUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getAllGroupsUseCaseProvider = getAllGroupsUseCaseProvider;
    this.getEventDetailsUseCaseProvider = getEventDetailsUseCaseProvider;
    this.editEventUseCaseProvider = editEventUseCaseProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
  }

  @Override
  public EventsFormEditionViewModel get() {
    // The arguments follow the constructor order: saved state, groups use case, event details use
    // case, edit use case, error mapper. Changing the constructor's parameter order means changing
    // this call and newInstance together.
    return newInstance(savedStateHandleProvider.get(), getAllGroupsUseCaseProvider.get(), getEventDetailsUseCaseProvider.get(), editEventUseCaseProvider.get(), errorUiMapperProvider.get());
  }

  public static EventsFormEditionViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider,
      Provider<EditEventUseCase> editEventUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    return new EventsFormEditionViewModel_Factory(savedStateHandleProvider, getAllGroupsUseCaseProvider, getEventDetailsUseCaseProvider, editEventUseCaseProvider, errorUiMapperProvider);
  }

  public static EventsFormEditionViewModel newInstance(SavedStateHandle savedStateHandle,
      GetAllGroupsUseCase getAllGroupsUseCase, GetEventDetailsUseCase getEventDetailsUseCase,
      EditEventUseCase editEventUseCase, ErrorUiMapper errorUiMapper) {
    // No reference to the created view model is kept here; the caller owns it.
    return new EventsFormEditionViewModel(savedStateHandle, getAllGroupsUseCase, getEventDetailsUseCase, editEventUseCase, errorUiMapper);
  }
}
