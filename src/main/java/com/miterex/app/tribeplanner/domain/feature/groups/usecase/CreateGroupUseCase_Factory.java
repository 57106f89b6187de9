/*
 * Builds CreateGroupUseCase objects for Dagger by holding providers for the auth and groups
 * repositories and resolving them only when get() runs. get() pulls one instance from each
 * provider and hands them to newInstance, which calls the use case constructor. The public
 * constructor and create are interchangeable ways to build the factory.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupUseCase_Factory implements Factory<CreateGroupUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public CreateGroupUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public CreateGroupUseCase get() {
    // Both providers are asked again on every call, and a new use case is returned each time. The
    // auth repository goes first, then the groups repository, matching the constructor order.
    return newInstance(authRepositoryProvider.get(), groupsRepositoryProvider.get());
  }

  public static CreateGroupUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new CreateGroupUseCase_Factory(authRepositoryProvider, groupsRepositoryProvider);
  }

  public static CreateGroupUseCase newInstance(AuthRepository authRepository,
      GroupsRepository groupsRepository) {
    return new CreateGroupUseCase(authRepository, groupsRepository);
  }
}
