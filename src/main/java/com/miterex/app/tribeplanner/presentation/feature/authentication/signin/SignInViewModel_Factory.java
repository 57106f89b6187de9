/*
 * Supplies SignInViewModel instances to Dagger from three Providers: an error mapper, a sign-in
 * use case and a device-token update use case. get() resolves the Providers on each call, create()
 * wraps them for reuse, and newInstance() builds a view model directly from resolved objects.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signin;

import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignInUseCase;
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.UpdateDeviceTokenUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  /**
   * The fields are set once in the constructor and never change, so one factory can serve repeated
   * get() calls.
   */
  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<SignInUseCase> signInUseCaseProvider;

  private final Provider<UpdateDeviceTokenUseCase> updateDeviceTokenUseCaseProvider;

  public SignInViewModel_Factory(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<UpdateDeviceTokenUseCase> updateDeviceTokenUseCaseProvider) {
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.updateDeviceTokenUseCaseProvider = updateDeviceTokenUseCaseProvider;
  }

  @Override
  public SignInViewModel get() {
    // Resolves each Provider in constructor-parameter order and returns a new SignInViewModel on
    // every call. Any change of order here must match the SignInViewModel constructor.
    return newInstance(errorUiMapperProvider.get(), signInUseCaseProvider.get(), updateDeviceTokenUseCaseProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<UpdateDeviceTokenUseCase> updateDeviceTokenUseCaseProvider) {
    return new SignInViewModel_Factory(errorUiMapperProvider, signInUseCaseProvider, updateDeviceTokenUseCaseProvider);
  }

  public static SignInViewModel newInstance(ErrorUiMapper errorUiMapper,
      SignInUseCase signInUseCase, UpdateDeviceTokenUseCase updateDeviceTokenUseCase) {
    // Arguments are forwarded unchanged and without any null check.
    return new SignInViewModel(errorUiMapper, signInUseCase, updateDeviceTokenUseCase);
  }
}
