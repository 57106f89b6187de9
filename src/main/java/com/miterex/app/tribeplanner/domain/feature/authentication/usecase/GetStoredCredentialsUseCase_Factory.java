/*
 * Supplies GetStoredCredentialsUseCase objects that depend only on an AuthRepository. Each get()
 * resolves the repository from its provider, and newInstance wraps it in a new use case.
 */
package com.miterex.app.tribeplanner.domain.feature.authentication.usecase;

import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStoredCredentialsUseCase_Factory implements Factory<GetStoredCredentialsUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetStoredCredentialsUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetStoredCredentialsUseCase get() {
    // Resolution happens per call, so each use case receives whichever AuthRepository the provider
    // yields at that moment, not one captured at construction.
    return newInstance(authRepositoryProvider.get());
  }

  public static GetStoredCredentialsUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new GetStoredCredentialsUseCase_Factory(authRepositoryProvider);
  }

  public static GetStoredCredentialsUseCase newInstance(AuthRepository authRepository) {
    return new GetStoredCredentialsUseCase(authRepository);
  }
}
