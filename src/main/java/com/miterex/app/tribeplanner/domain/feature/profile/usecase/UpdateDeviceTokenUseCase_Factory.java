/*
 * Creates UpdateDeviceTokenUseCase objects by pairing an AuthRepository provider with a
 * ProfileRepository provider. The providers are fixed when the factory is built, and each get()
 * reads them and passes the two repositories through newInstance to the use case constructor.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDeviceTokenUseCase_Factory implements Factory<UpdateDeviceTokenUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public UpdateDeviceTokenUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public UpdateDeviceTokenUseCase get() {
    // No instance is kept, so two get() calls yield two separate use cases.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the arguments in the same order.
   */
  public static UpdateDeviceTokenUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new UpdateDeviceTokenUseCase_Factory(authRepositoryProvider, profileRepositoryProvider);
  }

  public static UpdateDeviceTokenUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository) {
    return new UpdateDeviceTokenUseCase(authRepository, profileRepository);
  }
}
