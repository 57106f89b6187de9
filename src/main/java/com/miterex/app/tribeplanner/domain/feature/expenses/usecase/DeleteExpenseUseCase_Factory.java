/*
 * Builds DeleteExpenseUseCase objects for Dagger from a groups-repository provider and an
 * expenses-repository provider. Both are stored at construction and resolved only inside get(),
 * which passes them through newInstance to the use case's constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteExpenseUseCase_Factory implements Factory<DeleteExpenseUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public DeleteExpenseUseCase_Factory(Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public DeleteExpenseUseCase get() {
    // Groups comes before expenses here, the reverse of CreateExpenseUseCase_Factory, because the
    // order follows this use case's own constructor. Any change to that constructor's parameters
    // must be mirrored here and in newInstance.
    return newInstance(groupsRepositoryProvider.get(), expensesRepositoryProvider.get());
  }

  public static DeleteExpenseUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    return new DeleteExpenseUseCase_Factory(groupsRepositoryProvider, expensesRepositoryProvider);
  }

  public static DeleteExpenseUseCase newInstance(GroupsRepository groupsRepository,
      ExpensesRepository expensesRepository) {
    // A new use case is built on each call; shared state, if any, lives in the repositories passed
    // in.
    return new DeleteExpenseUseCase(groupsRepository, expensesRepository);
  }
}
