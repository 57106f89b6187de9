/*
 * Creates GetDeviceContactsWithAppUseCase objects from a groups repository provider. The lookup is
 * deferred until get(), and construction is delegated to newInstance.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceContactsWithAppUseCase_Factory implements Factory<GetDeviceContactsWithAppUseCase> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  /**
   * Stores the provider without checking it. A null value surfaces as a NullPointerException only
   * when get() is called.
   */
  public GetDeviceContactsWithAppUseCase_Factory(
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public GetDeviceContactsWithAppUseCase get() {
    // Each call resolves the provider and returns a new use case.
    return newInstance(groupsRepositoryProvider.get());
  }

  public static GetDeviceContactsWithAppUseCase_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new GetDeviceContactsWithAppUseCase_Factory(groupsRepositoryProvider);
  }

  public static GetDeviceContactsWithAppUseCase newInstance(GroupsRepository groupsRepository) {
    return new GetDeviceContactsWithAppUseCase(groupsRepository);
  }
}
