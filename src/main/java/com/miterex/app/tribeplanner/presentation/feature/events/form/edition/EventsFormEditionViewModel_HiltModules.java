/*
 * Registers EventsFormEditionViewModel with Hilt's view model map. KeyModule contributes the class
 * name to the key set, and BindsModule binds the view model into the map under that same string.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventsFormEditionViewModel_HiltModules {
  private EventsFormEditionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This has to match the StringKey on binds exactly, or the key set and the map would
      // disagree about this view model.
      return "com.miterex.app.tribeplanner.presentation.feature.events.form.edition.EventsFormEditionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.events.form.edition.EventsFormEditionViewModel")
    public abstract ViewModel binds(EventsFormEditionViewModel viewModel);
  }
}
