/*
 * Supplies the edition view model's key string as a Factory<String>. Both get() and the static
 * provide() delegate to KeyModule.provide() and reject a null result. create() always returns one
 * shared instance, which the holder class builds lazily on first use.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupFormEditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupFormEditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null; the literal it returns always passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(GroupFormEditionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GroupFormEditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupFormEditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
