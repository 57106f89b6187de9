/*
 * Builds GetExpensesUseCase objects for Dagger from four repository providers: auth, profile,
 * groups and expenses. The constructor and create only store them. Each get() resolves all four
 * and forwards them through newInstance to the use case's constructor in the same fixed order, so
 * the provider list, the get() call and newInstance must stay aligned with that constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExpensesUseCase_Factory implements Factory<GetExpensesUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Profile is required only by this factory among those shown, so wiring for it is needed just
   * where GetExpensesUseCase is requested.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<ExpensesRepository> expensesRepositoryProvider;

  public GetExpensesUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.expensesRepositoryProvider = expensesRepositoryProvider;
  }

  @Override
  public GetExpensesUseCase get() {
    // All four providers are resolved on every call and none are cached here; a failing provider
    // aborts the build before the use case is constructed.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), groupsRepositoryProvider.get(), expensesRepositoryProvider.get());
  }

  public static GetExpensesUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<ExpensesRepository> expensesRepositoryProvider) {
    // Static equivalent of the constructor; no provider is resolved at this point.
    return new GetExpensesUseCase_Factory(authRepositoryProvider, profileRepositoryProvider, groupsRepositoryProvider, expensesRepositoryProvider);
  }

  public static GetExpensesUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, GroupsRepository groupsRepository,
      ExpensesRepository expensesRepository) {
    // Direct construction path for callers that already hold all four repositories.
    return new GetExpensesUseCase(authRepository, profileRepository, groupsRepository, expensesRepository);
  }
}
