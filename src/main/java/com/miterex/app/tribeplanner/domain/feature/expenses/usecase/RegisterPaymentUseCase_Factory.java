/*
 * Builds RegisterPaymentUseCase objects for Dagger from an auth-repository provider and an
 * expenses-repository provider. Both are stored when the factory is made, then resolved on each
 * get() and passed through newInstance to the use case's constructor, auth first.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPaymentUseCase_Factory implements Factory<RegisterPaymentUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public RegisterPaymentUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public RegisterPaymentUseCase get() {
    // Resolution happens here, not in the constructor, so building the factory does not touch
    // either repository.
    return newInstance(authRepositoryProvider.get(), expensesRepositoryProvider.get());
  }

  public static RegisterPaymentUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    // Static counterpart of the constructor, storing both providers unresolved.
    return new RegisterPaymentUseCase_Factory(authRepositoryProvider, expensesRepositoryProvider);
  }

  public static RegisterPaymentUseCase newInstance(AuthRepository authRepository,
      ExpensesRepository expensesRepository) {
    // Every call creates a new use case; the order auth then expenses must match its constructor.
    return new RegisterPaymentUseCase(authRepository, expensesRepository);
  }
}
