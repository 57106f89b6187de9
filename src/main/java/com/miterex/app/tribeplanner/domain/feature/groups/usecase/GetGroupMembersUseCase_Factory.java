/*
 * Creates GetGroupMembersUseCase objects from one groups repository provider. The provider is
 * resolved in get() and the result passed through newInstance to the constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupMembersUseCase_Factory implements Factory<GetGroupMembersUseCase> {
  private final Provider<GroupsRepository> repositoryProvider;

  public GetGroupMembersUseCase_Factory(Provider<GroupsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetGroupMembersUseCase get() {
    // Looks up the repository again on each call and wraps it in a new use case, so callers get a
    // distinct instance every time.
    return newInstance(repositoryProvider.get());
  }

  public static GetGroupMembersUseCase_Factory create(
      Provider<GroupsRepository> repositoryProvider) {
    return new GetGroupMembersUseCase_Factory(repositoryProvider);
  }

  public static GetGroupMembersUseCase newInstance(GroupsRepository repository) {
    return new GetGroupMembersUseCase(repository);
  }
}
