/*
 * Assembles GroupFormCreationViewModel for Dagger from four providers held in final fields.
 * create() and the constructor only store the providers, while get() resolves each one in turn and
 * passes the results to newInstance. newInstance calls the view model constructor, so each get()
 * call produces a new instance. newInstance also serves callers that already hold the four
 * dependencies.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetDeviceContactsWithAppUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupFormCreationViewModel_Factory implements Factory<GroupFormCreationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  /**
   * Like the other providers, this one is resolved only inside get(), so its dependency is not
   * built while the factory itself is being created.
   */
  private final Provider<GetDeviceContactsWithAppUseCase> getDeviceContactsWithAppUseCaseProvider;

  private final Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  public GroupFormCreationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetDeviceContactsWithAppUseCase> getDeviceContactsWithAppUseCaseProvider,
      Provider<CreateGroupUseCase> createGroupUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.getDeviceContactsWithAppUseCaseProvider = getDeviceContactsWithAppUseCaseProvider;
    this.createGroupUseCaseProvider = createGroupUseCaseProvider;
  }

  @Override
  public GroupFormCreationViewModel get() {
    // Arguments are evaluated left to right: the saved state first, then the error mapper, the
    // contacts use case and the create-group use case. This matches the constructor's parameter
    // order.
    return newInstance(savedStateHandleProvider.get(), errorUiMapperProvider.get(), getDeviceContactsWithAppUseCaseProvider.get(), createGroupUseCaseProvider.get());
  }

  public static GroupFormCreationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetDeviceContactsWithAppUseCase> getDeviceContactsWithAppUseCaseProvider,
      Provider<CreateGroupUseCase> createGroupUseCaseProvider) {
    return new GroupFormCreationViewModel_Factory(savedStateHandleProvider, errorUiMapperProvider, getDeviceContactsWithAppUseCaseProvider, createGroupUseCaseProvider);
  }

  public static GroupFormCreationViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUiMapper errorUiMapper, GetDeviceContactsWithAppUseCase getDeviceContactsWithAppUseCase,
      CreateGroupUseCase createGroupUseCase) {
    return new GroupFormCreationViewModel(savedStateHandle, errorUiMapper, getDeviceContactsWithAppUseCase, createGroupUseCase);
  }
}
