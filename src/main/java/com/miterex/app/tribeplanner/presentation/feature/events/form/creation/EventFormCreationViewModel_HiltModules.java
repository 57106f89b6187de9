/*
 * Registers EventFormCreationViewModel with Hilt's view model map. KeyModule adds the class name
 * to the key set, and BindsModule puts the view model into the map under the same string key.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventFormCreationViewModel_HiltModules {
  private EventFormCreationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must stay identical to the StringKey on binds below, so that the key set and the map
      // name the same entry.
      return "com.miterex.app.tribeplanner.presentation.feature.events.form.creation.EventFormCreationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.events.form.creation.EventFormCreationViewModel")
    public abstract ViewModel binds(EventFormCreationViewModel viewModel);
  }
}
