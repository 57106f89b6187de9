/*
 * Exposes KeyModule.provide() as a Factory<String>: get() and the static provide() both return the
 * view-model key, and checkNotNullFromProvides throws if the module ever yields null.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpensesFormCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpensesFormCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller, created on first
    // access to InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExpensesFormCreationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExpensesFormCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpensesFormCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
