/*
 * Lets Dagger build DeviceContactsDataSource from a Context provider. get() reads the provider
 * once per call and passes the Context to newInstance, so each call yields a new data source.
 * newInstance can also be called directly with a Context, with no provider involved.
 */
package com.miterex.app.tribeplanner.data.feature.groups.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceContactsDataSource_Factory implements Factory<DeviceContactsDataSource> {
  private final Provider<Context> contextProvider;

  public DeviceContactsDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceContactsDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceContactsDataSource_Factory create(Provider<Context> contextProvider) {
    return new DeviceContactsDataSource_Factory(contextProvider);
  }

  public static DeviceContactsDataSource newInstance(Context context) {
    return new DeviceContactsDataSource(context);
  }
}
