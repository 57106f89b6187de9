/*
 * Builds GetExpenseDetailsUseCase objects for Dagger from three repository providers: auth, groups
 * and expenses. The constructor and create only keep the providers. Each get() resolves all three
 * in that order and hands them to newInstance, which passes them unchanged to the use case's
 * constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExpenseDetailsUseCase_Factory implements Factory<GetExpenseDetailsUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public GetExpenseDetailsUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public GetExpenseDetailsUseCase get() {
    // The argument order is auth, groups, expenses, which differs from
    // CreateExpenseUseCase_Factory. It must track this use case's constructor, although the
    // distinct parameter types make a swap a compile error.
    return newInstance(authRepositoryProvider.get(), groupsRepositoryProvider.get(), expensesRepositoryProvider.get());
  }

  public static GetExpenseDetailsUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    // Static counterpart of the constructor; it resolves nothing, so no repository is touched
    // until get().
    return new GetExpenseDetailsUseCase_Factory(authRepositoryProvider, groupsRepositoryProvider, expensesRepositoryProvider);
  }

  public static GetExpenseDetailsUseCase newInstance(AuthRepository authRepository,
      GroupsRepository groupsRepository, ExpensesRepository expensesRepository) {
    // Each call runs new, so repeated get() calls produce separate use case objects that may share
    // the same repositories.
    return new GetExpenseDetailsUseCase(authRepository, groupsRepository, expensesRepository);
  }
}
