/*
 * Builds CreateExpenseUseCase objects for Dagger from three repository providers: auth, expenses
 * and groups. The constructor and create only store the providers. get() resolves all three and
 * forwards them to newInstance, which calls the use case's constructor with the arguments in that
 * same order.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateExpenseUseCase_Factory implements Factory<CreateExpenseUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public CreateExpenseUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.expensesRepositoryProvider = expensesRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public CreateExpenseUseCase get() {
    // Providers are resolved left to right as auth, expenses, groups, matching newInstance's
    // parameters. Because the three types differ, passing them in the wrong order fails to compile
    // instead of silently miswiring.
    return newInstance(authRepositoryProvider.get(), expensesRepositoryProvider.get(), groupsRepositoryProvider.get());
  }

  public static CreateExpenseUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    // Static equivalent of the constructor; no provider is resolved until get() runs.
    return new CreateExpenseUseCase_Factory(authRepositoryProvider, expensesRepositoryProvider, groupsRepositoryProvider);
  }

  public static CreateExpenseUseCase newInstance(AuthRepository authRepository,
      ExpensesRepository expensesRepository, GroupsRepository groupsRepository) {
    // Every call builds a new use case, so each get() yields a distinct CreateExpenseUseCase.
    return new CreateExpenseUseCase(authRepository, expensesRepository, groupsRepository);
  }
}
