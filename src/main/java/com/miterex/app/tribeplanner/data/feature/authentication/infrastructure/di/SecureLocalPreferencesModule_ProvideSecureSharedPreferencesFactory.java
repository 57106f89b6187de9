/*
 * Builds SharedPreferences for Dagger from a Provider of Context by calling the secure preferences
 * module. get() fetches a context from contextProvider on each call and passes it to the static
 * provideSecureSharedPreferences, which callers holding a context can also call directly.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.infrastructure.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the preferences that SecureLocalPreferencesModule.provideSecureSharedPreferences opens for the application context.
 */
public final class SecureLocalPreferencesModule_ProvideSecureSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SecureLocalPreferencesModule_ProvideSecureSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No instance is kept here, so every get() asks the module for its preferences again.
    return provideSecureSharedPreferences(contextProvider.get());
  }

  public static SecureLocalPreferencesModule_ProvideSecureSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SecureLocalPreferencesModule_ProvideSecureSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSecureSharedPreferences(Context context) {
    // A null from the module fails at once instead of being injected.
    return Preconditions.checkNotNullFromProvides(SecureLocalPreferencesModule.INSTANCE.provideSecureSharedPreferences(context));
  }
}
