/*
 * Gives Dagger, through a Factory<String>, the string returned by
 * SignUpViewModel_HiltModules.KeyModule.provide. Both get and the static provide call it, and
 * checkNotNullFromProvides throws if it returns null, while create always returns one shared
 * factory.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SignUpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads this nested class on the first create call, so the single instance is built
   * lazily, once, without locking.
   */
  private static final class InstanceHolder {
    private static final SignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
