/*
 * Builds ValidatePaymentUseCase objects for Dagger by resolving the stored expenses-repository
 * Provider in get() and handing the repository to the use case's constructor via newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatePaymentUseCase_Factory implements Factory<ValidatePaymentUseCase> {
  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public ValidatePaymentUseCase_Factory(
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public ValidatePaymentUseCase get() {
    // The provider is consulted on every call rather than once, and each call returns a newly
    // constructed use case.
    return newInstance(expensesRepositoryProvider.get());
  }

  public static ValidatePaymentUseCase_Factory create(
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    // Static equivalent of the constructor; the provider is kept unresolved until get().
    return new ValidatePaymentUseCase_Factory(expensesRepositoryProvider);
  }

  public static ValidatePaymentUseCase newInstance(ExpensesRepository expensesRepository) {
    return new ValidatePaymentUseCase(expensesRepository);
  }
}
