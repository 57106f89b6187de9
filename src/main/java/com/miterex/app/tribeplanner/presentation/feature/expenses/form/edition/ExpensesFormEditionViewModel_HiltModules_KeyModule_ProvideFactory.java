/*
 * Wraps KeyModule.provide() as a Factory<String>: get() and the static provide() return the
 * edition view-model key, with checkNotNullFromProvides throwing on a null result.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpensesFormEditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpensesFormEditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A stateless singleton, created lazily when InstanceHolder is first touched, is reused for
    // every request.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExpensesFormEditionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExpensesFormEditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpensesFormEditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
