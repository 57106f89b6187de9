/*
 * Supplies DeviceTokenLocalDataSource objects built around a SharedPreferences instance: each
 * get() queries the stored provider and newInstance wraps the result, so every call constructs a
 * new data source.
 */
package com.miterex.app.tribeplanner.data.feature.profile.datasource;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTokenLocalDataSource_Factory implements Factory<DeviceTokenLocalDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public DeviceTokenLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceTokenLocalDataSource get() {
    // The preferences are fetched here, not in the constructor, so the provider is untouched until
    // a data source is requested.
    return newInstance(preferencesProvider.get());
  }

  public static DeviceTokenLocalDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new DeviceTokenLocalDataSource_Factory(preferencesProvider);
  }

  public static DeviceTokenLocalDataSource newInstance(SharedPreferences preferences) {
    return new DeviceTokenLocalDataSource(preferences);
  }
}
