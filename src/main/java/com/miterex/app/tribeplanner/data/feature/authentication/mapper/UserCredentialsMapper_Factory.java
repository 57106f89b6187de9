/*
 * Supplies UserCredentialsMapper instances, which take no dependencies. create hands out one
 * shared factory, and each get call builds a new mapper through newInstance.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.mapper;

import dagger.internal.Factory;

public final class UserCredentialsMapper_Factory implements Factory<UserCredentialsMapper> {
  @Override
  public UserCredentialsMapper get() {
    return newInstance();
  }

  public static UserCredentialsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCredentialsMapper newInstance() {
    return new UserCredentialsMapper();
  }

  /**
   * The shared factory is built when create is first called, and class initialization makes that
   * construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final UserCredentialsMapper_Factory INSTANCE = new UserCredentialsMapper_Factory();
  }
}
