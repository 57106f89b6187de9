/*
 * Assembles GroupDetailViewModel for Dagger from five providers held in final fields. get() draws
 * one value from each provider and hands them to newInstance, which calls the view model
 * constructor. create() only wraps the providers, so nothing is resolved until get() runs.
 * newInstance can also be called directly with ready-made dependencies, bypassing the providers.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.groups.usecase.DeleteGroupUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupDetailsUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.mapper.GroupDetailUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailViewModel_Factory implements Factory<GroupDetailViewModel> {
  /**
   * The constructor only stores the providers and never calls them, so any failure in building a
   * dependency shows up when get() runs, not when the factory is made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<GroupDetailUiMapper> groupDetailUiMapperProvider;

  public GroupDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GroupDetailUiMapper> groupDetailUiMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    this.groupDetailUiMapperProvider = groupDetailUiMapperProvider;
  }

  @Override
  public GroupDetailViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order on
    // every call. Each call then constructs a fresh view model through the new statement in
    // newInstance.
    return newInstance(savedStateHandleProvider.get(), errorUiMapperProvider.get(), getGroupDetailsUseCaseProvider.get(), deleteGroupUseCaseProvider.get(), groupDetailUiMapperProvider.get());
  }

  public static GroupDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GroupDetailUiMapper> groupDetailUiMapperProvider) {
    return new GroupDetailViewModel_Factory(savedStateHandleProvider, errorUiMapperProvider, getGroupDetailsUseCaseProvider, deleteGroupUseCaseProvider, groupDetailUiMapperProvider);
  }

  /**
   * Arguments pass straight through to the GroupDetailViewModel constructor without conversion, so
   * the parameter order here must match that constructor's order.
   */
  public static GroupDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUiMapper errorUiMapper, GetGroupDetailsUseCase getGroupDetailsUseCase,
      DeleteGroupUseCase deleteGroupUseCase, GroupDetailUiMapper groupDetailUiMapper) {
    return new GroupDetailViewModel(savedStateHandle, errorUiMapper, getGroupDetailsUseCase, deleteGroupUseCase, groupDetailUiMapper);
  }
}
