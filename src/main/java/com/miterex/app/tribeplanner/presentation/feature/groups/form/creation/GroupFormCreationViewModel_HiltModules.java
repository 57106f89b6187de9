/*
 * Hooks GroupFormCreationViewModel into Hilt's view model lookup with two Dagger modules that must
 * use the same key. BindsModule binds the view model into a ViewModel map under its fully
 * qualified class name, and KeyModule contributes that name to the key set.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupFormCreationViewModel_HiltModules {
  /**
   * Private, so this holder class cannot be instantiated.
   */
  private GroupFormCreationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.GroupFormCreationViewModel")
    public abstract ViewModel binds(GroupFormCreationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.GroupFormCreationViewModel";
    }
  }
}
