/*
 * Wraps a SharedPreferences provider so Dagger can build ExpensesLocalDataSource on demand. Each
 * get() reads the provider once and hands the preferences through newInstance to the data source
 * constructor, yielding a new data source per call.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.datasource;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpensesLocalDataSource_Factory implements Factory<ExpensesLocalDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public ExpensesLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ExpensesLocalDataSource get() {
    return newInstance(preferencesProvider.get());
  }

  public static ExpensesLocalDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ExpensesLocalDataSource_Factory(preferencesProvider);
  }

  /**
   * Takes the preferences directly, bypassing the provider entirely.
   */
  public static ExpensesLocalDataSource newInstance(SharedPreferences preferences) {
    return new ExpensesLocalDataSource(preferences);
  }
}
