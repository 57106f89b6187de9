/*
 * Produces GetAllGroupsUseCase objects from auth and groups repository providers. get() resolves
 * both at call time and passes them through newInstance to the use case constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllGroupsUseCase_Factory implements Factory<GetAllGroupsUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public GetAllGroupsUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public GetAllGroupsUseCase get() {
    // Both providers are queried on every call, auth first, so a fresh use case is returned each
    // time. This method does not cache the repositories.
    return newInstance(authRepositoryProvider.get(), groupsRepositoryProvider.get());
  }

  public static GetAllGroupsUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new GetAllGroupsUseCase_Factory(authRepositoryProvider, groupsRepositoryProvider);
  }

  /**
   * Builds the use case straight from repositories already in hand, with no provider lookup at
   * all.
   */
  public static GetAllGroupsUseCase newInstance(AuthRepository authRepository,
      GroupsRepository groupsRepository) {
    return new GetAllGroupsUseCase(authRepository, groupsRepository);
  }
}
