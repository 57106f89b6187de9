/*
 * Registers GroupListViewModel with Hilt's view-model lookup. BindsModule maps the view model, as
 * a ViewModel, under its fully qualified class name, and KeyModule adds that same name to a key
 * set. Both literals must stay equal, since the map entry and the key-set entry are paired only by
 * this string.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupListViewModel_HiltModules {
  private GroupListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.groups.list.GroupListViewModel")
    public abstract ViewModel binds(GroupListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.groups.list.GroupListViewModel";
    }
  }
}
