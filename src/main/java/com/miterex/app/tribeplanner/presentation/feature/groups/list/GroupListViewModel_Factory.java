/*
 * Builds GroupListViewModel instances from five providers of its collaborators. The constructor
 * keeps the providers, and get() resolves each one afresh and hands the values to newInstance,
 * which invokes the view model constructor. create() is the static way to build the factory.
 * Unlike the edition factory, this one takes no SavedStateHandle, so the list view model receives
 * no saved navigation state along this path.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list;

import com.miterex.app.tribeplanner.domain.feature.groups.usecase.DeleteGroupUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsDetailUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.UpdateGroupPinStateUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.groups.list.mapper.GroupListDetailUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListViewModel_Factory implements Factory<GroupListViewModel> {
  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<GetAllGroupsDetailUseCase> getAllGroupsDetailUseCaseProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<UpdateGroupPinStateUseCase> updateGroupPinStateUseCaseProvider;

  /**
   * If this provider is backed by GroupListDetailUiMapper_Factory, each get() here produces a
   * newly built mapper rather than a shared one.
   */
  private final Provider<GroupListDetailUiMapper> groupListDetailUiMapperProvider;

  public GroupListViewModel_Factory(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetAllGroupsDetailUseCase> getAllGroupsDetailUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<UpdateGroupPinStateUseCase> updateGroupPinStateUseCaseProvider,
      Provider<GroupListDetailUiMapper> groupListDetailUiMapperProvider) {
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.getAllGroupsDetailUseCaseProvider = getAllGroupsDetailUseCaseProvider;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    this.updateGroupPinStateUseCaseProvider = updateGroupPinStateUseCaseProvider;
    this.groupListDetailUiMapperProvider = groupListDetailUiMapperProvider;
  }

  @Override
  public GroupListViewModel get() {
    // The five values are fetched in the same order as the view model constructor's parameters. A
    // provider that throws stops creation before any view model exists, and each successful call
    // returns a new view model.
    return newInstance(errorUiMapperProvider.get(), getAllGroupsDetailUseCaseProvider.get(), deleteGroupUseCaseProvider.get(), updateGroupPinStateUseCaseProvider.get(), groupListDetailUiMapperProvider.get());
  }

  public static GroupListViewModel_Factory create(
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetAllGroupsDetailUseCase> getAllGroupsDetailUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<UpdateGroupPinStateUseCase> updateGroupPinStateUseCaseProvider,
      Provider<GroupListDetailUiMapper> groupListDetailUiMapperProvider) {
    // A new factory is made on every call, and it holds exactly the providers passed in.
    return new GroupListViewModel_Factory(errorUiMapperProvider, getAllGroupsDetailUseCaseProvider, deleteGroupUseCaseProvider, updateGroupPinStateUseCaseProvider, groupListDetailUiMapperProvider);
  }

  public static GroupListViewModel newInstance(ErrorUiMapper errorUiMapper,
      GetAllGroupsDetailUseCase getAllGroupsDetailUseCase,
      DeleteGroupUseCase deleteGroupUseCase,
      UpdateGroupPinStateUseCase updateGroupPinStateUseCase,
      GroupListDetailUiMapper groupListDetailUiMapper) {
    // Direct construction path for callers that already hold resolved dependencies, bypassing the
    // providers entirely.
    return new GroupListViewModel(errorUiMapper, getAllGroupsDetailUseCase, deleteGroupUseCase, updateGroupPinStateUseCase, groupListDetailUiMapper);
  }
}
