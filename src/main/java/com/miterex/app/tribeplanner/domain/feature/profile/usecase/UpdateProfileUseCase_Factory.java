/*
 * Produces UpdateProfileUseCase objects. Two repository providers are stored at construction,
 * get() dereferences both, and newInstance passes the resulting AuthRepository and
 * ProfileRepository to the use case constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond its two final provider fields, so one factory can serve many get() calls.
 */
public final class UpdateProfileUseCase_Factory implements Factory<UpdateProfileUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public UpdateProfileUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static UpdateProfileUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new UpdateProfileUseCase_Factory(authRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Shared by get() and by callers that already hold both repositories, which keeps construction
   * in one place.
   */
  public static UpdateProfileUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository) {
    return new UpdateProfileUseCase(authRepository, profileRepository);
  }
}
