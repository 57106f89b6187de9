/*
 * Registers ExpenseDetailViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to the key set.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExpenseDetailViewModel_HiltModules {
  private ExpenseDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailViewModel")
    public abstract ViewModel binds(ExpenseDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule because both name the same entry.
      // Moving or renaming the class means updating both strings.
      return "com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailViewModel";
    }
  }
}
