/*
 * Builds ExpensesRepositoryImpl for Dagger from providers for the mapper, the remote data source
 * and the local data source. The constructor and create() store the three providers without
 * calling them. get() then pulls one value from each provider and passes them to newInstance,
 * which invokes the repository constructor. Here the mapper comes first, unlike the events
 * repository factory, and the order must track ExpensesRepositoryImpl's constructor exactly.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.repository;

import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesLocalDataSource;
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesRemoteDataSource;
import com.miterex.app.tribeplanner.data.feature.expenses.mapper.ExpensesMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpensesRepositoryImpl_Factory implements Factory<ExpensesRepositoryImpl> {
  private final Provider<ExpensesMapper> expensesMapperProvider;

  private final Provider<ExpensesRemoteDataSource> expensesRemoteDataSourceProvider;

  private final Provider<ExpensesLocalDataSource> expensesLocalDataSourceProvider;

  public ExpensesRepositoryImpl_Factory(Provider<ExpensesMapper> expensesMapperProvider,
      Provider<ExpensesRemoteDataSource> expensesRemoteDataSourceProvider,
      Provider<ExpensesLocalDataSource> expensesLocalDataSourceProvider) {
    this.expensesMapperProvider = expensesMapperProvider;
    this.expensesRemoteDataSourceProvider = expensesRemoteDataSourceProvider;
    this.expensesLocalDataSourceProvider = expensesLocalDataSourceProvider;
  }

  @Override
  public ExpensesRepositoryImpl get() {
    // Each call fetches all three providers anew, so repeated get() calls yield separate
    // repositories; they share dependencies only if the providers themselves return shared
    // objects.
    return newInstance(expensesMapperProvider.get(), expensesRemoteDataSourceProvider.get(), expensesLocalDataSourceProvider.get());
  }

  public static ExpensesRepositoryImpl_Factory create(
      Provider<ExpensesMapper> expensesMapperProvider,
      Provider<ExpensesRemoteDataSource> expensesRemoteDataSourceProvider,
      Provider<ExpensesLocalDataSource> expensesLocalDataSourceProvider) {
    return new ExpensesRepositoryImpl_Factory(expensesMapperProvider, expensesRemoteDataSourceProvider, expensesLocalDataSourceProvider);
  }

  public static ExpensesRepositoryImpl newInstance(ExpensesMapper expensesMapper,
      ExpensesRemoteDataSource expensesRemoteDataSource,
      ExpensesLocalDataSource expensesLocalDataSource) {
    return new ExpensesRepositoryImpl(expensesMapper, expensesRemoteDataSource, expensesLocalDataSource);
  }
}
