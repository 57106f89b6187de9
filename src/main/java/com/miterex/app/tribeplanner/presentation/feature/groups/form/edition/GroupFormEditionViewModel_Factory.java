/*
 * Builds GroupFormEditionViewModel instances for Dagger. The constructor stores one Provider per
 * dependency. Each get() call pulls a fresh value from every provider and passes them to
 * newInstance, which calls the view model constructor. create() is the static entry point that
 * wraps the same five providers in a new factory. The argument order in get(), create() and
 * newInstance must match the view model constructor, because every value is passed by position.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.groups.usecase.EditGroupUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetDeviceContactsWithAppUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupDetailsUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupFormEditionViewModel_Factory implements Factory<GroupFormEditionViewModel> {
  /**
   * Read on every get(), so each view model receives whatever handle this provider returns at that
   * moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<GetDeviceContactsWithAppUseCase> getDeviceContactsWithAppUseCaseProvider;

  private final Provider<EditGroupUseCase> editGroupUseCaseProvider;

  public GroupFormEditionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetDeviceContactsWithAppUseCase> getDeviceContactsWithAppUseCaseProvider,
      Provider<EditGroupUseCase> editGroupUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.getDeviceContactsWithAppUseCaseProvider = getDeviceContactsWithAppUseCaseProvider;
    this.editGroupUseCaseProvider = editGroupUseCaseProvider;
  }

  @Override
  public GroupFormEditionViewModel get() {
    // Providers are resolved in constructor-parameter order. If one throws, creation stops before
    // the view model constructor runs. Nothing is cached, so two calls yield two distinct view
    // models.
    return newInstance(savedStateHandleProvider.get(), errorUiMapperProvider.get(), getGroupDetailsUseCaseProvider.get(), getDeviceContactsWithAppUseCaseProvider.get(), editGroupUseCaseProvider.get());
  }

  public static GroupFormEditionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetDeviceContactsWithAppUseCase> getDeviceContactsWithAppUseCaseProvider,
      Provider<EditGroupUseCase> editGroupUseCaseProvider) {
    // Returns a new factory on each call rather than a shared one.
    return new GroupFormEditionViewModel_Factory(savedStateHandleProvider, errorUiMapperProvider, getGroupDetailsUseCaseProvider, getDeviceContactsWithAppUseCaseProvider, editGroupUseCaseProvider);
  }

  public static GroupFormEditionViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUiMapper errorUiMapper, GetGroupDetailsUseCase getGroupDetailsUseCase,
      GetDeviceContactsWithAppUseCase getDeviceContactsWithAppUseCase,
      EditGroupUseCase editGroupUseCase) {
    // Lets callers that already hold all five dependencies build the view model directly, without
    // going through any provider.
    return new GroupFormEditionViewModel(savedStateHandle, errorUiMapper, getGroupDetailsUseCase, getDeviceContactsWithAppUseCase, editGroupUseCase);
  }
}
