/*
 * Supplies ExpensesFormCreationViewModel instances. The constructor or create() captures four
 * providers once. Each get() then resolves all four at that moment and routes the values through
 * newInstance, which invokes the view-model constructor. Every get() therefore yields a new view
 * model built from whatever the providers return at that call.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation;

import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.CreateExpenseUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsUseCase;
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupMembersUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpensesFormCreationViewModel_Factory implements Factory<ExpensesFormCreationViewModel> {
  /**
   * Providers are stored rather than the use cases themselves, so dependency lookup is deferred
   * until get() runs.
   */
  private final Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider;

  private final Provider<GetGroupMembersUseCase> getGroupMembersUseCaseProvider;

  private final Provider<CreateExpenseUseCase> createExpenseUseCaseProvider;

  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  public ExpensesFormCreationViewModel_Factory(
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<GetGroupMembersUseCase> getGroupMembersUseCaseProvider,
      Provider<CreateExpenseUseCase> createExpenseUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    this.getAllGroupsUseCaseProvider = getAllGroupsUseCaseProvider;
    this.getGroupMembersUseCaseProvider = getGroupMembersUseCaseProvider;
    this.createExpenseUseCaseProvider = createExpenseUseCaseProvider;
    this.errorUiMapperProvider = errorUiMapperProvider;
  }

  @Override
  public ExpensesFormCreationViewModel get() {
    // Arguments are positional: groups, group members, create-expense, then error mapper, matching
    // newInstance's parameter list exactly.
    return newInstance(getAllGroupsUseCaseProvider.get(), getGroupMembersUseCaseProvider.get(), createExpenseUseCaseProvider.get(), errorUiMapperProvider.get());
  }

  public static ExpensesFormCreationViewModel_Factory create(
      Provider<GetAllGroupsUseCase> getAllGroupsUseCaseProvider,
      Provider<GetGroupMembersUseCase> getGroupMembersUseCaseProvider,
      Provider<CreateExpenseUseCase> createExpenseUseCaseProvider,
      Provider<ErrorUiMapper> errorUiMapperProvider) {
    // No checks are made here; a null provider only surfaces later, when get() dereferences it.
    return new ExpensesFormCreationViewModel_Factory(getAllGroupsUseCaseProvider, getGroupMembersUseCaseProvider, createExpenseUseCaseProvider, errorUiMapperProvider);
  }

  public static ExpensesFormCreationViewModel newInstance(GetAllGroupsUseCase getAllGroupsUseCase,
      GetGroupMembersUseCase getGroupMembersUseCase, CreateExpenseUseCase createExpenseUseCase,
      ErrorUiMapper errorUiMapper) {
    // Both get() and direct callers with already-resolved dependencies funnel through this one
    // construction point, so the two paths build the view model identically.
    return new ExpensesFormCreationViewModel(getAllGroupsUseCase, getGroupMembersUseCase, createExpenseUseCase, errorUiMapper);
  }
}
