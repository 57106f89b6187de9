/*
 * Builds ArchiveExpenseUseCase objects for Dagger. The stored expenses-repository Provider is
 * resolved on each get(), and the repository is passed through newInstance into the use case's
 * constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveExpenseUseCase_Factory implements Factory<ArchiveExpenseUseCase> {
  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public ArchiveExpenseUseCase_Factory(Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public ArchiveExpenseUseCase get() {
    // The provider is resolved here rather than at construction, so a fresh lookup happens for
    // every use case built.
    return newInstance(expensesRepositoryProvider.get());
  }

  public static ArchiveExpenseUseCase_Factory create(
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    return new ArchiveExpenseUseCase_Factory(expensesRepositoryProvider);
  }

  /**
   * Lets callers with a repository already in hand build the use case without a Provider.
   */
  public static ArchiveExpenseUseCase newInstance(ExpensesRepository expensesRepository) {
    return new ArchiveExpenseUseCase(expensesRepository);
  }
}
