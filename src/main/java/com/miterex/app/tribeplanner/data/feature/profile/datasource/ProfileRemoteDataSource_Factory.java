/*
 * Supplies ProfileRemoteDataSource objects from an Android Context. get() reads the context from
 * the stored provider at call time, and newInstance passes it to the data source constructor,
 * giving a new data source on every call.
 */
package com.miterex.app.tribeplanner.data.feature.profile.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRemoteDataSource_Factory implements Factory<ProfileRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public ProfileRemoteDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileRemoteDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static ProfileRemoteDataSource_Factory create(Provider<Context> contextProvider) {
    return new ProfileRemoteDataSource_Factory(contextProvider);
  }

  public static ProfileRemoteDataSource newInstance(Context context) {
    return new ProfileRemoteDataSource(context);
  }
}
