/*
 * Supplies ExpensesListViewModel instances from six stored providers. Each get() resolves all of
 * them at call time and passes them to newInstance, which invokes the view-model constructor,
 * yielding a new view model per call. Unlike the form factories, the error mapper comes first in
 * every signature here. The list mapper comes last, after the four use cases that fetch, pin,
 * archive and delete expenses.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list;

import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.ArchiveExpenseUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.DeleteExpenseUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.GetExpensesUseCase;
import com.miterex.app.tribeplanner.domain.feature.expenses.usecase.UpdateExpensePinStateUseCase;
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper.ExpensesUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpensesListViewModel_Factory implements Factory<ExpensesListViewModel> {
  /**
   * Error mapper leads the parameter order in this class, so anyone editing calls must not copy
   * the order from the form factories.
   */
  private final Provider<ErrorUiMapper> errorUiMapperProvider;

  private final Provider<GetExpensesUseCase> getExpensesUseCaseProvider;

  private final Provider<UpdateExpensePinStateUseCase> updateExpensePinStateUseCaseProvider;

  private final Provider<ArchiveExpenseUseCase> archiveExpenseUseCaseProvider;

  private final Provider<DeleteExpenseUseCase> deleteExpenseUseCaseProvider;

  /**
   * Stored as a provider like the use cases, so the mapper is looked up per get() too.
   */
  private final Provider<ExpensesUiMapper> expensesUiMapperProvider;

  public ExpensesListViewModel_Factory(Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetExpensesUseCase> getExpensesUseCaseProvider,
      Provider<UpdateExpensePinStateUseCase> updateExpensePinStateUseCaseProvider,
      Provider<ArchiveExpenseUseCase> archiveExpenseUseCaseProvider,
      Provider<DeleteExpenseUseCase> deleteExpenseUseCaseProvider,
      Provider<ExpensesUiMapper> expensesUiMapperProvider) {
    this.errorUiMapperProvider = errorUiMapperProvider;
    this.getExpensesUseCaseProvider = getExpensesUseCaseProvider;
    this.updateExpensePinStateUseCaseProvider = updateExpensePinStateUseCaseProvider;
    this.archiveExpenseUseCaseProvider = archiveExpenseUseCaseProvider;
    this.deleteExpenseUseCaseProvider = deleteExpenseUseCaseProvider;
    this.expensesUiMapperProvider = expensesUiMapperProvider;
  }

  @Override
  public ExpensesListViewModel get() {
    // Positional arguments: error mapper, fetch, pin state, archive, delete, then list mapper,
    // matching newInstance exactly.
    return newInstance(errorUiMapperProvider.get(), getExpensesUseCaseProvider.get(), updateExpensePinStateUseCaseProvider.get(), archiveExpenseUseCaseProvider.get(), deleteExpenseUseCaseProvider.get(), expensesUiMapperProvider.get());
  }

  public static ExpensesListViewModel_Factory create(
      Provider<ErrorUiMapper> errorUiMapperProvider,
      Provider<GetExpensesUseCase> getExpensesUseCaseProvider,
      Provider<UpdateExpensePinStateUseCase> updateExpensePinStateUseCaseProvider,
      Provider<ArchiveExpenseUseCase> archiveExpenseUseCaseProvider,
      Provider<DeleteExpenseUseCase> deleteExpenseUseCaseProvider,
      Provider<ExpensesUiMapper> expensesUiMapperProvider) {
    // No checks are done here; a null provider only fails once get() dereferences it.
    return new ExpensesListViewModel_Factory(errorUiMapperProvider, getExpensesUseCaseProvider, updateExpensePinStateUseCaseProvider, archiveExpenseUseCaseProvider, deleteExpenseUseCaseProvider, expensesUiMapperProvider);
  }

  public static ExpensesListViewModel newInstance(ErrorUiMapper errorUiMapper,
      GetExpensesUseCase getExpensesUseCase,
      UpdateExpensePinStateUseCase updateExpensePinStateUseCase,
      ArchiveExpenseUseCase archiveExpenseUseCase, DeleteExpenseUseCase deleteExpenseUseCase,
      ExpensesUiMapper expensesUiMapper) {
    // Shared construction point for get() and for callers holding resolved dependencies, keeping
    // both paths consistent.
    return new ExpensesListViewModel(errorUiMapper, getExpensesUseCase, updateExpensePinStateUseCase, archiveExpenseUseCase, deleteExpenseUseCase, expensesUiMapper);
  }
}
