/*
 * Registers CreateProposalsExpensesViewModel with Hilt's view model map. KeyModule adds its class
 * name to the key set, and BindsModule binds the view model into the map under the same key.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateProposalsExpensesViewModel_HiltModules {
  private CreateProposalsExpensesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.CreateProposalsExpensesViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body. The injector exposes the view model's own binding as a
     * ViewModel under the StringKey, which must equal the KeyModule string.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.CreateProposalsExpensesViewModel")
    public abstract ViewModel binds(CreateProposalsExpensesViewModel viewModel);
  }
}
