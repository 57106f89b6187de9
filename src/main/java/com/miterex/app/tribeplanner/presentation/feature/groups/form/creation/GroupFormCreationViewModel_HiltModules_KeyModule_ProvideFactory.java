/*
 * Exposes the GroupFormCreationViewModel key string as a Dagger factory. get() calls provide(),
 * which forwards to KeyModule.provide() and rejects a null result.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupFormCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupFormCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupFormCreationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create() first touches this class, and every later create() returns
   * that same object.
   */
  private static final class InstanceHolder {
    private static final GroupFormCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupFormCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
