/*
 * Builds SharedPreferences for Dagger from a Provider of Context by calling the module's provider
 * method. get() asks contextProvider for a context on each call and hands it to the static
 * provideSharedPreferences, which callers that already hold a context can also use directly.
 */
package com.miterex.app.tribeplanner.data.common.infrastructure.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the preferences that LocalPreferencesModule.provideSharedPreferences opens for the application context.
 */
public final class LocalPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public LocalPreferencesModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so each get() runs the module method again.
    return provideSharedPreferences(contextProvider.get());
  }

  public static LocalPreferencesModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new LocalPreferencesModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(LocalPreferencesModule.INSTANCE.provideSharedPreferences(context));
  }
}
