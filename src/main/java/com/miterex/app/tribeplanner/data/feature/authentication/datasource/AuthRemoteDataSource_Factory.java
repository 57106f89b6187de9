/*
 * Supplies AuthRemoteDataSource instances, which take no dependencies. create returns one shared
 * factory, and that factory's get builds a new source on each call.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.datasource;

import dagger.internal.Factory;

public final class AuthRemoteDataSource_Factory implements Factory<AuthRemoteDataSource> {
  @Override
  public AuthRemoteDataSource get() {
    return newInstance();
  }

  public static AuthRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthRemoteDataSource newInstance() {
    return new AuthRemoteDataSource();
  }

  /**
   * The holder delays building the shared factory until create first runs, and class
   * initialization makes that single construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final AuthRemoteDataSource_Factory INSTANCE = new AuthRemoteDataSource_Factory();
  }
}
