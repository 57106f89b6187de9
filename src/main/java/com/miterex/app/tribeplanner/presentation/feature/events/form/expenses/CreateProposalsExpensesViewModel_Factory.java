/*
 * Supplies CreateProposalsExpensesViewModel instances from five providers: saved state, event
 * details use case, create-expense use case, event detail UI mapper and error mapper. create()
 * stores them in a new factory. get() resolves each provider once per call and forwards the
 * results to newInstance, which calls the constructor, so each get() yields a new view model.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.events.usecase.GetEventDetailsUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.events.detail.mapper.EventDetailUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateProposalsExpensesViewModel_Factory implements Factory<CreateProposalsExpensesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider;

  private final Provider<CreateExpenseUseCase> createExpenseUseCaseProvider;

  /**
   * The mapper is obtained through its own provider. When that provider is an
   * EventDetailUiMapper_Factory, each get() here also builds a fresh mapper with its own Context
   * lookup.
   */
  private final Provider<EventDetailUiMapper> eventDetailUiMapperProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  public CreateProposalsExpensesViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider,
      Provider<CreateExpenseUseCase> createExpenseUseCaseProvider,
      Provider<EventDetailUiMapper> eventDetailUiMapperProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getEventDetailsUseCaseProvider = getEventDetailsUseCaseProvider;
    this.createExpenseUseCaseProvider = createExpenseUseCaseProvider;
    this.eventDetailUiMapperProvider = eventDetailUiMapperProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
  }

  @Override
  public CreateProposalsExpensesViewModel get() {
    // Java evaluates these arguments left to right in constructor order, so an exception from an
    // earlier provider stops the later providers from being asked.
    return newInstance(savedStateHandleProvider.get(), getEventDetailsUseCaseProvider.get(), createExpenseUseCaseProvider.get(), eventDetailUiMapperProvider.get(), errorUiMapperProvider.get());
  }

  public static CreateProposalsExpensesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEventDetailsUseCase> getEventDetailsUseCaseProvider,
      Provider<CreateExpenseUseCase> createExpenseUseCaseProvider,
      Provider<EventDetailUiMapper> eventDetailUiMapperProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    return new CreateProposalsExpensesViewModel_Factory(savedStateHandleProvider, getEventDetailsUseCaseProvider, createExpenseUseCaseProvider, eventDetailUiMapperProvider, errorUiMapperProvider);
  }

  public static CreateProposalsExpensesViewModel newInstance(SavedStateHandle savedStateHandle,
      GetEventDetailsUseCase getEventDetailsUseCase, CreateExpenseUseCase createExpenseUseCase,
      EventDetailUiMapper eventDetailUiMapper, ErrorUiMapper errorUiMapper) {
    // The argument order must mirror the constructor's parameter order. All five parameters have
    // distinct types, so a mismatch fails at compile time.
    return new CreateProposalsExpensesViewModel(savedStateHandle, getEventDetailsUseCase, createExpenseUseCase, eventDetailUiMapper, errorUiMapper);
  }
}
