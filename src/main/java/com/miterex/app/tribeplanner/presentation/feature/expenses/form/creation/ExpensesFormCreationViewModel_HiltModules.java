/*
 * Registers ExpensesFormCreationViewModel with Hilt's view-model lookup. BindsModule places the
 * instance in a ViewModel map keyed by the class's fully qualified name. KeyModule adds that same
 * name to the key set Hilt consults. The two strings must stay identical, or the view model cannot
 * be found.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExpensesFormCreationViewModel_HiltModules {
  /**
   * The holder is never instantiated; only its nested modules are used.
   */
  private ExpensesFormCreationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationViewModel")
    public abstract ViewModel binds(ExpensesFormCreationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationViewModel";
    }
  }
}
