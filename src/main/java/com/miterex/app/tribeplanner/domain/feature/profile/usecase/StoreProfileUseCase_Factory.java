/*
 * Supplies StoreProfileUseCase instances. The constructor or create stores one provider per
 * repository, and get() resolves both providers and forwards the results to newInstance, which
 * builds the use case.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreProfileUseCase_Factory implements Factory<StoreProfileUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public StoreProfileUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public StoreProfileUseCase get() {
    // Resolves the auth provider first, then the profile provider. A new use case is returned on
    // each call because nothing here caches it.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static StoreProfileUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new StoreProfileUseCase_Factory(authRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Usable without providers when both repositories are already at hand. The arguments go to the
   * constructor unchanged.
   */
  public static StoreProfileUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository) {
    return new StoreProfileUseCase(authRepository, profileRepository);
  }
}
