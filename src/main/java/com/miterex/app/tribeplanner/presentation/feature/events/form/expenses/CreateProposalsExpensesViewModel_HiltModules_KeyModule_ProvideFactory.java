/*
 * Exposes the expenses KeyModule key as a stateless Factory, so create() can return one shared
 * instance. get() and provide() both yield the null-checked key.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateProposalsExpensesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateProposalsExpensesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateProposalsExpensesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The instance is built on first access through the holder class, which the JVM initializes
     * once even when callers arrive concurrently.
     */
    private static final CreateProposalsExpensesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateProposalsExpensesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
