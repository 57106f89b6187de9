/*
 * Creates EditGroupUseCase objects from a single groups repository provider. The provider is
 * resolved lazily in get(), and construction is delegated to newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditGroupUseCase_Factory implements Factory<EditGroupUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public EditGroupUseCase_Factory(Provider<GroupsRepository> groupsRepositoryProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public EditGroupUseCase get() {
    // Resolves the provider anew on every call, so each returned use case is a separate object.
    return newInstance(groupsRepositoryProvider.get());
  }

  public static EditGroupUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new EditGroupUseCase_Factory(groupsRepositoryProvider);
  }

  public static EditGroupUseCase newInstance(GroupsRepository groupsRepository) {
    return new EditGroupUseCase(groupsRepository);
  }
}
