/*
 * Builds FetchProfileUseCase objects from two Provider fields captured at construction. Each get()
 * pulls an AuthRepository and a ProfileRepository from those providers and hands both to
 * newInstance, which calls the use case constructor. create is the static way to wrap the
 * providers in a factory.
 */
package com.miterex.app.tribeplanner.domain.feature.profile.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchProfileUseCase_Factory implements Factory<FetchProfileUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public FetchProfileUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public FetchProfileUseCase get() {
    // The providers are asked on every call, so whether the repositories are shared between use
    // cases is decided by the scopes of their own bindings.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static FetchProfileUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new FetchProfileUseCase_Factory(authRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the use case without any Provider.
   */
  public static FetchProfileUseCase newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository) {
    return new FetchProfileUseCase(authRepository, profileRepository);
  }
}
