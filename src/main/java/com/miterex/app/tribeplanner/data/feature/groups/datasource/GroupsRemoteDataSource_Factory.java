/*
 * Lets Dagger create GroupsRemoteDataSource from a Context provider. get() fetches the Context at
 * call time and passes it through newInstance to the constructor, producing a new data source on
 * every call rather than caching one.
 */
package com.miterex.app.tribeplanner.data.feature.groups.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsRemoteDataSource_Factory implements Factory<GroupsRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public GroupsRemoteDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupsRemoteDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static GroupsRemoteDataSource_Factory create(Provider<Context> contextProvider) {
    return new GroupsRemoteDataSource_Factory(contextProvider);
  }

  public static GroupsRemoteDataSource newInstance(Context context) {
    return new GroupsRemoteDataSource(context);
  }
}
