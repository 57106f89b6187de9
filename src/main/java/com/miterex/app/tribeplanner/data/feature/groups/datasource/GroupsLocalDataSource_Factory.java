/*
 * Wraps a SharedPreferences provider so Dagger can create GroupsLocalDataSource. The provider is
 * kept unused until get(), which fetches the preferences and routes them through newInstance to
 * the constructor.
 */
package com.miterex.app.tribeplanner.data.feature.groups.datasource;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsLocalDataSource_Factory implements Factory<GroupsLocalDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public GroupsLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * A new data source is built on every call; sharing one instance depends on how the caller
   * scopes this factory.
   */
  @Override
  public GroupsLocalDataSource get() {
    return newInstance(preferencesProvider.get());
  }

  public static GroupsLocalDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new GroupsLocalDataSource_Factory(preferencesProvider);
  }

  public static GroupsLocalDataSource newInstance(SharedPreferences preferences) {
    return new GroupsLocalDataSource(preferences);
  }
}
