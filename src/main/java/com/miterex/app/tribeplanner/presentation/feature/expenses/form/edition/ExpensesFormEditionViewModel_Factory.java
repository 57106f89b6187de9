/*
 * Supplies ExpensesFormEditionViewModel instances from six stored providers, starting with the
 * SavedStateHandle. Each get() resolves all six at that moment and passes them in fixed order to
 * newInstance, which calls the view-model constructor. A new view model results per call. Because
 * providers, not values, are kept, a different SavedStateHandle or use-case instance can be
 * supplied on each request.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition;

import androidx.lifecycle.SavedStateHandle;

import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.EditExpenseUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpenseDetailsUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupMembersUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpensesFormEditionViewModel_Factory implements Factory<ExpensesFormEditionViewModel> {
  /**
   * SavedStateHandle leads every parameter list in this class; it carries the screen's saved state
   * into the view model alongside the use cases.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider;

  private final Provider<GetGroupMembersUseCase> getGroupMembersUseCaseProvider;

  private final Provider<GetExpenseDetailsUseCase> getExpenseDetailsUseCaseProvider;

  private final Provider<EditExpenseUseCase> editExpenseUseCaseProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  public ExpensesFormEditionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<GetGroupMembersUseCase> getGroupMembersUseCaseProvider,
      Provider<GetExpenseDetailsUseCase> getExpenseDetailsUseCaseProvider,
      Provider<EditExpenseUseCase> editExpenseUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getAllGroupsUseCaseProvider = getAllGroupsUseCaseProvider;
    this.getGroupMembersUseCaseProvider = getGroupMembersUseCaseProvider;
    this.getExpenseDetailsUseCaseProvider = getExpenseDetailsUseCaseProvider;
    this.editExpenseUseCaseProvider = editExpenseUseCaseProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
  }

  @Override
  public ExpensesFormEditionViewModel get() {
    // Order is positional and must match newInstance: saved state, groups, group members, expense
    // details, edit-expense, then error mapper.
    return newInstance(savedStateHandleProvider.get(), getAllGroupsUseCaseProvider.get(), getGroupMembersUseCaseProvider.get(), getExpenseDetailsUseCaseProvider.get(), editExpenseUseCaseProvider.get(), errorUiMapperProvider.get());
  }

  public static ExpensesFormEditionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<GetGroupMembersUseCase> getGroupMembersUseCaseProvider,
      Provider<GetExpenseDetailsUseCase> getExpenseDetailsUseCaseProvider,
      Provider<EditExpenseUseCase> editExpenseUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    // Performs no validation; a null provider fails only when get() later calls it.
    return new ExpensesFormEditionViewModel_Factory(savedStateHandleProvider, getAllGroupsUseCaseProvider, getGroupMembersUseCaseProvider, getExpenseDetailsUseCaseProvider, editExpenseUseCaseProvider, errorUiMapperProvider);
  }

  public static ExpensesFormEditionViewModel newInstance(SavedStateHandle savedStateHandle,
      GetAllGroupsUseCase getAllGroupsUseCase, GetGroupMembersUseCase getGroupMembersUseCase,
      GetExpenseDetailsUseCase getExpenseDetailsUseCase, EditExpenseUseCase editExpenseUseCase,
      ErrorUiMapper errorUiMapper) {
    // Single construction point shared by get() and by callers that already hold resolved
    // dependencies, so both paths wire the view model the same way.
    return new ExpensesFormEditionViewModel(savedStateHandle, getAllGroupsUseCase, getGroupMembersUseCase, getExpenseDetailsUseCase, editExpenseUseCase, errorUiMapper);
  }
}
