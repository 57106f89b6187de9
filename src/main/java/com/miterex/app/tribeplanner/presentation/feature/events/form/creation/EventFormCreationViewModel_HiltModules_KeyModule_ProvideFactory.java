/*
 * Exposes the KeyModule key string as a Factory. Every create() call returns one shared instance,
 * and get() and provide() both return the key after a null check.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventFormCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventFormCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EventFormCreationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the shared instance until create() first reads it, and the
     * JVM runs this initializer only once.
     */
    private static final EventFormCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventFormCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
