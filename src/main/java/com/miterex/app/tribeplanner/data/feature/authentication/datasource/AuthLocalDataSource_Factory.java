/*
 * Supplies AuthLocalDataSource instances backed by SharedPreferences. create wraps a preferences
 * provider, and each get call asks that provider for preferences and hands them to newInstance,
 * which calls the constructor directly.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.datasource;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthLocalDataSource_Factory implements Factory<AuthLocalDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AuthLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthLocalDataSource get() {
    // A new AuthLocalDataSource is built on every call, even when the provider returns the same
    // preferences object each time.
    return newInstance(preferencesProvider.get());
  }

  public static AuthLocalDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AuthLocalDataSource_Factory(preferencesProvider);
  }

  public static AuthLocalDataSource newInstance(SharedPreferences preferences) {
    return new AuthLocalDataSource(preferences);
  }
}
