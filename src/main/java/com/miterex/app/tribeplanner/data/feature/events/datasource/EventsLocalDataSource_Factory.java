/*
 * Supplies EventsLocalDataSource instances backed by SharedPreferences, along the same path as the
 * authentication local source. create keeps the provider, and get feeds the provider's value to
 * newInstance.
 */
package com.miterex.app.tribeplanner.data.feature.events.datasource;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsLocalDataSource_Factory implements Factory<EventsLocalDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public EventsLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EventsLocalDataSource get() {
    // Each call resolves the preferences provider again and constructs a separate data source.
    return newInstance(preferencesProvider.get());
  }

  public static EventsLocalDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new EventsLocalDataSource_Factory(preferencesProvider);
  }

  public static EventsLocalDataSource newInstance(SharedPreferences preferences) {
    return new EventsLocalDataSource(preferences);
  }
}
