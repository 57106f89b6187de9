/*
 * Builds EditExpenseUseCase objects for Dagger by resolving the stored expenses-repository
 * Provider on each get() and passing the repository to the use case's constructor via newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditExpenseUseCase_Factory implements Factory<EditExpenseUseCase> {
  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public EditExpenseUseCase_Factory(Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public EditExpenseUseCase get() {
    // The lookup happens per call, so every use case gets whatever the provider returns at that
    // moment.
    return newInstance(expensesRepositoryProvider.get());
  }

  public static EditExpenseUseCase_Factory create(
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    return new EditExpenseUseCase_Factory(expensesRepositoryProvider);
  }

  /**
   * Usable directly when a repository instance is already available, skipping the Provider.
   */
  public static EditExpenseUseCase newInstance(ExpensesRepository expensesRepository) {
    return new EditExpenseUseCase(expensesRepository);
  }
}
