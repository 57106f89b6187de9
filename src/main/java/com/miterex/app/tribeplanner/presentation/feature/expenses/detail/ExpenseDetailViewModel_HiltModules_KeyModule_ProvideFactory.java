/*
 * Supplies the ExpenseDetailViewModel key string to the injection graph through one shared,
 * stateless factory.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpenseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpenseDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null, because a @Provides method may not yield
    // null.
    return Preconditions.checkNotNullFromProvides(ExpenseDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE on the first create() call, without explicit locking or
   * repeated allocation.
   */
  private static final class InstanceHolder {
    private static final ExpenseDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpenseDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
