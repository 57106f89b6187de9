/*
 * Registers GroupDetailViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule places the instance into a ViewModel map under its fully qualified class name, and
 * KeyModule adds that same name to a key set.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupDetailViewModel_HiltModules {
  private GroupDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.groups.detail.GroupDetailViewModel")
    public abstract ViewModel binds(GroupDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.groups.detail.GroupDetailViewModel";
    }
  }
}
