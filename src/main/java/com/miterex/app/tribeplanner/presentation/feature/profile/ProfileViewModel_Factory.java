/*
 * Builds ProfileViewModel instances for dependency injection. The four providers given at
 * construction are asked for values each time get runs, and those values go to the
 * ProfileViewModel constructor in a fixed order. create wraps a set of providers in a factory, and
 * newInstance lets callers that already hold the four dependencies build the view model directly.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile;

import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.LogoutUseCase;
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.FetchProfileUseCase;
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.UpdateProfileUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<FetchProfileUseCase> fetchProfileUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  public ProfileViewModel_Factory(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<FetchProfileUseCase> fetchProfileUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider) {
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.fetchProfileUseCaseProvider = fetchProfileUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call asks every provider once, so whether the dependencies are shared or new on each
    // call depends on how each provider is scoped. The argument order must match the parameters of
    // newInstance.
    return newInstance(errorUiMapperProvider.get(), fetchProfileUseCaseProvider.get(), logoutUseCaseProvider.get(), updateProfileUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<FetchProfileUseCase> fetchProfileUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider) {
    return new ProfileViewModel_Factory(errorUiMapperProvider, fetchProfileUseCaseProvider, logoutUseCaseProvider, updateProfileUseCaseProvider);
  }

  /**
   * Keeps the constructor call in one place: get and outside callers both build ProfileViewModel
   * through this method.
   */
  public static ProfileViewModel newInstance(ErrorUiMapper errorUiMapper,
      FetchProfileUseCase fetchProfileUseCase, LogoutUseCase logoutUseCase,
      UpdateProfileUseCase updateProfileUseCase) {
    return new ProfileViewModel(errorUiMapper, fetchProfileUseCase, logoutUseCase, updateProfileUseCase);
  }
}
