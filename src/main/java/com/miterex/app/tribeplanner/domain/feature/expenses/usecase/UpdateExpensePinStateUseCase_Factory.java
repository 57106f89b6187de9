/*
 * Builds UpdateExpensePinStateUseCase objects for Dagger by resolving the stored
 * expenses-repository Provider on each get() and passing the repository to the use case's
 * constructor through newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateExpensePinStateUseCase_Factory implements Factory<UpdateExpensePinStateUseCase> {
  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public UpdateExpensePinStateUseCase_Factory(
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public UpdateExpensePinStateUseCase get() {
    // Each call resolves the provider again and builds a new use case, so no instance is kept by
    // this factory.
    return newInstance(expensesRepositoryProvider.get());
  }

  public static UpdateExpensePinStateUseCase_Factory create(
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    return new UpdateExpensePinStateUseCase_Factory(expensesRepositoryProvider);
  }

  /**
   * Static route for building the use case from a repository already in hand, without a Provider.
   */
  public static UpdateExpensePinStateUseCase newInstance(ExpensesRepository expensesRepository) {
    return new UpdateExpensePinStateUseCase(expensesRepository);
  }
}
