/*
 * Lets Dagger build ExpensesRemoteDataSource from an Android Context provider. The provider is
 * held untouched until get(), which fetches the Context and passes it to newInstance, so every
 * get() returns a new data source instance.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpensesRemoteDataSource_Factory implements Factory<ExpensesRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public ExpensesRemoteDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpensesRemoteDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static ExpensesRemoteDataSource_Factory create(Provider<Context> contextProvider) {
    return new ExpensesRemoteDataSource_Factory(contextProvider);
  }

  public static ExpensesRemoteDataSource newInstance(Context context) {
    return new ExpensesRemoteDataSource(context);
  }
}
