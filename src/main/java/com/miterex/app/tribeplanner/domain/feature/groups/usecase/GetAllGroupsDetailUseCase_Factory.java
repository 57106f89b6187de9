/*
 * Provides GetAllGroupsDetailUseCase instances built from auth, profile and groups repositories.
 * Providers are stored at construction and resolved only inside get(), which forwards the three
 * repositories to newInstance. newInstance is the single place that calls the use case
 * constructor. A change to that constructor's parameters must be mirrored in newInstance, get(),
 * create and the factory constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllGroupsDetailUseCase_Factory implements Factory<GetAllGroupsDetailUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public GetAllGroupsDetailUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public GetAllGroupsDetailUseCase get() {
    // The order here is auth, profile, then groups, matching newInstance. Each call returns a new
    // use case.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), groupsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers in the same order.
   */
  public static GetAllGroupsDetailUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new GetAllGroupsDetailUseCase_Factory(authRepositoryProvider, profileRepositoryProvider, groupsRepositoryProvider);
  }

  public static GetAllGroupsDetailUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, GroupsRepository groupsRepository) {
    return new GetAllGroupsDetailUseCase(authRepository, profileRepository, groupsRepository);
  }
}
