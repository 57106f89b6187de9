/*
 * Supplies SignUpViewModel instances to Dagger from three Providers: an error mapper, a sign-up
 * use case and a profile-storing use case. get() resolves the Providers on each call, create()
 * wraps a set of Providers, and newInstance() builds a view model from objects that are already
 * resolved.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup;

import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase;
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  /**
   * Held as Providers so that dependencies are looked up only when get() runs, not when the
   * factory is built.
   */
  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<SignUpUseCase> signUpUseCaseProvider;

  private final Provider<StoreProfileUseCase> storeProfileUseCaseProvider;

  public SignUpViewModel_Factory(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<StoreProfileUseCase> storeProfileUseCaseProvider) {
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.signUpUseCaseProvider = signUpUseCaseProvider;
    this.storeProfileUseCaseProvider = storeProfileUseCaseProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Resolves the Providers in the order of the SignUpViewModel constructor's parameters and
    // returns a new view model on each call.
    return newInstance(errorUiMapperProvider.get(), signUpUseCaseProvider.get(), storeProfileUseCaseProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<StoreProfileUseCase> storeProfileUseCaseProvider) {
    return new SignUpViewModel_Factory(errorUiMapperProvider, signUpUseCaseProvider, storeProfileUseCaseProvider);
  }

  public static SignUpViewModel newInstance(ErrorUiMapper errorUiMapper,
      SignUpUseCase signUpUseCase, StoreProfileUseCase storeProfileUseCase) {
    // Arguments are forwarded unchanged and without any null check.
    return new SignUpViewModel(errorUiMapper, signUpUseCase, storeProfileUseCase);
  }
}
