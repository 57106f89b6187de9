/*
 * Supplies EventFormCreationViewModel instances by holding one Provider per constructor dependency
 * and resolving them on demand. create() wraps the three providers in a new factory. get() pulls
 * one value from each provider and hands them to newInstance, which calls the view model
 * constructor directly.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation;

import com.miterex.app.tribeplanner.domain.feature.events.usecase.CreateEventUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFormCreationViewModel_Factory implements Factory<EventFormCreationViewModel> {
  private final Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<CreateEventUseCase> createEventUseCaseProvider;

  public EventFormCreationViewModel_Factory(
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<CreateEventUseCase> createEventUseCaseProvider) {
    this.getAllGroupsUseCaseProvider = getAllGroupsUseCaseProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.createEventUseCaseProvider = createEventUseCaseProvider;
  }

  @Override
  public EventFormCreationViewModel get() {
    // Each call resolves the providers afresh and builds a new view model. The arguments follow
    // the constructor order: groups use case, error mapper, create-event use case. If the fields
    // or constructor parameters are reordered, this call must be kept in step.
    return newInstance(getAllGroupsUseCaseProvider.get(), errorUiMapperProvider.get(), createEventUseCaseProvider.get());
  }

  public static EventFormCreationViewModel_Factory create(
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<CreateEventUseCase> createEventUseCaseProvider) {
    return new EventFormCreationViewModel_Factory(getAllGroupsUseCaseProvider, errorUiMapperProvider, createEventUseCaseProvider);
  }

  public static EventFormCreationViewModel newInstance(GetAllGroupsUseCase getAllGroupsUseCase,
      ErrorUiMapper errorUiMapper, CreateEventUseCase createEventUseCase) {
    return new EventFormCreationViewModel(getAllGroupsUseCase, errorUiMapper, createEventUseCase);
  }
}
