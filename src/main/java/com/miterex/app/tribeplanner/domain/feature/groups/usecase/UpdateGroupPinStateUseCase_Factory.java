/*
 * Produces UpdateGroupPinStateUseCase objects from a groups repository provider that is resolved
 * only when get() runs. Construction is routed through newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateGroupPinStateUseCase_Factory implements Factory<UpdateGroupPinStateUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public UpdateGroupPinStateUseCase_Factory(Provider<GroupsRepository> groupsRepositoryProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public UpdateGroupPinStateUseCase get() {
    // Every call queries the provider and returns a separate use case object.
    return newInstance(groupsRepositoryProvider.get());
  }

  public static UpdateGroupPinStateUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new UpdateGroupPinStateUseCase_Factory(groupsRepositoryProvider);
  }

  /**
   * Used directly when a groups repository is already available, bypassing the provider.
   */
  public static UpdateGroupPinStateUseCase newInstance(GroupsRepository groupsRepository) {
    return new UpdateGroupPinStateUseCase(groupsRepository);
  }
}
