/*
 * Registers SignUpViewModel with Hilt. BindsModule adds it to the ViewModel map under its fully
 * qualified class name, and KeyModule puts the same name into the key set.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this StringKey identical to the string from KeyModule.provide(). Otherwise the map
     * entry and the key-set entry would stop referring to the same view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.authentication.signup.SignUpViewModel")
    public abstract ViewModel binds(SignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.authentication.signup.SignUpViewModel";
    }
  }
}
