/*
 * Builds ExpenseDetailViewModel instances for dependency injection. One provider is held for each
 * of the eight constructor dependencies: the saved-state handle, the details, payment, delete and
 * archive use cases, and two UI mappers. get() resolves all of them at call time and hands them to
 * newInstance, which calls the constructor, so each call produces a new view model. create() and
 * the constructor only store providers.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ArchiveExpenseUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.DeleteExpenseUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpenseDetailsUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.RegisterPaymentUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ValidatePaymentUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.mapper.ExpenseDetailUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpenseDetailViewModel_Factory implements Factory<ExpenseDetailViewModel> {
  /**
   * Read again on each get(), so each view model receives whatever SavedStateHandle the provider
   * yields at creation time, not one captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetExpenseDetailsUseCase> getExpenseDetailsUseCaseProvider;

  private final Provider<ExpenseDetailUiMapper> expensesDetailUiMapperProvider;

  /**
   * The register and validate payment use cases come from separate providers, and each is resolved
   * on its own on every get().
   */
  private final Provider<RegisterPaymentUseCase> registerPaymentUseCaseProvider;

  private final Provider<ValidatePaymentUseCase> validatePaymentUseCaseProvider;

  private final Provider<DeleteExpenseUseCase> deleteExpenseUseCaseProvider;

  private final Provider<ArchiveExpenseUseCase> archiveExpenseUseCaseProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  /**
   * Stores the providers only; nothing is resolved or null-checked until get().
   */
  public ExpenseDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetExpenseDetailsUseCase> getExpenseDetailsUseCaseProvider,
      Provider<ExpenseDetailUiMapper> expensesDetailUiMapperProvider,
      Provider<RegisterPaymentUseCase> registerPaymentUseCaseProvider,
      Provider<ValidatePaymentUseCase> validatePaymentUseCaseProvider,
      Provider<DeleteExpenseUseCase> deleteExpenseUseCaseProvider,
      Provider<ArchiveExpenseUseCase> archiveExpenseUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getExpenseDetailsUseCaseProvider = getExpenseDetailsUseCaseProvider;
    this.expensesDetailUiMapperProvider = expensesDetailUiMapperProvider;
    this.registerPaymentUseCaseProvider = registerPaymentUseCaseProvider;
    this.validatePaymentUseCaseProvider = validatePaymentUseCaseProvider;
    this.deleteExpenseUseCaseProvider = deleteExpenseUseCaseProvider;
    this.archiveExpenseUseCaseProvider = archiveExpenseUseCaseProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
  }

  @Override
  public ExpenseDetailViewModel get() {
    // Arguments must follow the constructor's parameter order: handle, details use case, detail
    // mapper, register payment, validate payment, delete, archive, then error mapper. They are
    // evaluated left to right, so a provider that throws stops the rest from running.
    return newInstance(savedStateHandleProvider.get(), getExpenseDetailsUseCaseProvider.get(), expensesDetailUiMapperProvider.get(), registerPaymentUseCaseProvider.get(), validatePaymentUseCaseProvider.get(), deleteExpenseUseCaseProvider.get(), archiveExpenseUseCaseProvider.get(), errorUiMapperProvider.get());
  }

  /**
   * Static entry point for the injection graph; it does the same as calling the constructor.
   */
  public static ExpenseDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetExpenseDetailsUseCase> getExpenseDetailsUseCaseProvider,
      Provider<ExpenseDetailUiMapper> expensesDetailUiMapperProvider,
      Provider<RegisterPaymentUseCase> registerPaymentUseCaseProvider,
      Provider<ValidatePaymentUseCase> validatePaymentUseCaseProvider,
      Provider<DeleteExpenseUseCase> deleteExpenseUseCaseProvider,
      Provider<ArchiveExpenseUseCase> archiveExpenseUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    return new ExpenseDetailViewModel_Factory(savedStateHandleProvider, getExpenseDetailsUseCaseProvider, expensesDetailUiMapperProvider, registerPaymentUseCaseProvider, validatePaymentUseCaseProvider, deleteExpenseUseCaseProvider, archiveExpenseUseCaseProvider, errorUiMapperProvider);
  }

  /**
   * Lets callers such as tests build the view model from ready-made dependencies without the
   * providers. The values go straight to the constructor unchanged.
   */
  public static ExpenseDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GetExpenseDetailsUseCase getExpenseDetailsUseCase, ExpenseDetailUiMapper expenseDetailUiMapper,
      RegisterPaymentUseCase registerPaymentUseCase,
      ValidatePaymentUseCase validatePaymentUseCase,
      DeleteExpenseUseCase deleteExpenseUseCase, ArchiveExpenseUseCase archiveExpenseUseCase,
      ErrorUiMapper errorUiMapper) {
    return new ExpenseDetailViewModel(savedStateHandle, getExpenseDetailsUseCase, expenseDetailUiMapper, registerPaymentUseCase, validatePaymentUseCase, deleteExpenseUseCase, archiveExpenseUseCase, errorUiMapper);
  }
}
