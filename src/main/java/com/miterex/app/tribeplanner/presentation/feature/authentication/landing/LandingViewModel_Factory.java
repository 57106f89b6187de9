/*
 * Supplies LandingViewModel instances to Dagger from four Providers: an error mapper, a
 * stored-credentials lookup, a sign-in use case and a device-token update use case. get() resolves
 * the Providers when it is called. The static create() only wraps a set of Providers.
 * newInstance() builds a view model directly from objects that are already resolved, with no
 * Providers involved.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.landing;

import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.GetStoredCredentialsUseCase;
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignInUseCase;
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.UpdateDeviceTokenUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  /**
   * Providers are held unresolved, so nothing is created until get() runs, and a failing Provider
   * throws out of get().
   */
  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<GetStoredCredentialsUseCase> getStoredCredentialsUseCaseProvider;

  private final Provider<SignInUseCase> signInUseCaseProvider;

  private final Provider<UpdateDeviceTokenUseCase> updateDeviceTokenUseCaseProvider;

  public LandingViewModel_Factory(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetStoredCredentialsUseCase> getStoredCredentialsUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<UpdateDeviceTokenUseCase> updateDeviceTokenUseCaseProvider) {
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.getStoredCredentialsUseCaseProvider = getStoredCredentialsUseCaseProvider;
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.updateDeviceTokenUseCaseProvider = updateDeviceTokenUseCaseProvider;
  }

  @Override
  public LandingViewModel get() {
    // Providers are resolved left to right in constructor order, and each call yields a new
    // LandingViewModel. The four arguments must stay in the same order as the LandingViewModel
    // constructor's parameters.
    return newInstance(errorUiMapperProvider.get(), getStoredCredentialsUseCaseProvider.get(), signInUseCaseProvider.get(), updateDeviceTokenUseCaseProvider.get());
  }

  public static LandingViewModel_Factory create(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetStoredCredentialsUseCase> getStoredCredentialsUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<UpdateDeviceTokenUseCase> updateDeviceTokenUseCaseProvider) {
    return new LandingViewModel_Factory(errorUiMapperProvider, getStoredCredentialsUseCaseProvider, signInUseCaseProvider, updateDeviceTokenUseCaseProvider);
  }

  /**
   * Arguments are passed straight to the constructor without any null check.
   */
  public static LandingViewModel newInstance(ErrorUiMapper errorUiMapper,
      GetStoredCredentialsUseCase getStoredCredentialsUseCase, SignInUseCase signInUseCase,
      UpdateDeviceTokenUseCase updateDeviceTokenUseCase) {
    return new LandingViewModel(errorUiMapper, getStoredCredentialsUseCase, signInUseCase, updateDeviceTokenUseCase);
  }
}
