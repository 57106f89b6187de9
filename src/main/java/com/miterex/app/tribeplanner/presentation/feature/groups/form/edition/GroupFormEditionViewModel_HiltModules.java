/*
 * Registers GroupFormEditionViewModel with Hilt's view-model lookup. BindsModule puts the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a key set. The two string literals must stay identical, because only this string pairs
 * the map entry with the key-set entry.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupFormEditionViewModel_HiltModules {
  private GroupFormEditionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.GroupFormEditionViewModel")
    public abstract ViewModel binds(GroupFormEditionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.GroupFormEditionViewModel";
    }
  }
}
