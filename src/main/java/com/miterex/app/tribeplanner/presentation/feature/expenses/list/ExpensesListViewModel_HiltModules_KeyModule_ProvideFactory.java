/*
 * Presents KeyModule.provide() as a Factory<String>: get() and the static provide() return the
 * list view-model key, failing via checkNotNullFromProvides if it is null.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpensesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpensesListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so a single lazily created instance held by InstanceHolder is returned on every
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExpensesListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExpensesListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpensesListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
