/*
 * Wraps the edition KeyModule key in a Factory. create() hands out one shared instance, and get()
 * delegates to provide().
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsFormEditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventsFormEditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() ever returns null, so callers never receive a
    // null key.
    return Preconditions.checkNotNullFromProvides(EventsFormEditionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EventsFormEditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventsFormEditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
