/*
 * Registers ExpensesListViewModel with Hilt's view-model lookup. BindsModule maps the instance
 * under the fully qualified class name, and KeyModule adds that same name to the key set. Both
 * strings must stay equal for lookup to succeed.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExpensesListViewModel_HiltModules {
  /**
   * Never instantiated; only the nested modules matter.
   */
  private ExpensesListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.expenses.list.ExpensesListViewModel")
    public abstract ViewModel binds(ExpensesListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.expenses.list.ExpensesListViewModel";
    }
  }
}
