/*
 * Supplies GetGroupDetailsUseCase instances that need auth, profile and groups repositories. The
 * three providers are kept as fields and resolved only when get() runs. get() hands the results to
 * newInstance, the one place that invokes the use case constructor. create mirrors the constructor
 * for static wiring code.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupDetailsUseCase_Factory implements Factory<GetGroupDetailsUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  /**
   * Providers are accepted as given, with no null check. A missing one fails later, inside get().
   */
  public GetGroupDetailsUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public GetGroupDetailsUseCase get() {
    // Resolution order is auth, profile, then groups, matching both newInstance and the use case
    // constructor. Every call builds a new use case object.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), groupsRepositoryProvider.get());
  }

  public static GetGroupDetailsUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    return new GetGroupDetailsUseCase_Factory(authRepositoryProvider, profileRepositoryProvider, groupsRepositoryProvider);
  }

  public static GetGroupDetailsUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, GroupsRepository groupsRepository) {
    return new GetGroupDetailsUseCase(authRepository, profileRepository, groupsRepository);
  }
}
