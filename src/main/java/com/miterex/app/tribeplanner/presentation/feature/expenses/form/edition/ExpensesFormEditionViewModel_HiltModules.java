/*
 * Registers ExpensesFormEditionViewModel with Hilt's view-model lookup. BindsModule puts the
 * instance in a ViewModel map keyed by the fully qualified class name, and KeyModule adds that
 * same name to the key set. The two strings must match exactly for the view model to be resolved.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExpensesFormEditionViewModel_HiltModules {
  /**
   * Never instantiated; serves only as a container for the two nested modules.
   */
  private ExpensesFormEditionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.ExpensesFormEditionViewModel")
    public abstract ViewModel binds(ExpensesFormEditionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.ExpensesFormEditionViewModel";
    }
  }
}
