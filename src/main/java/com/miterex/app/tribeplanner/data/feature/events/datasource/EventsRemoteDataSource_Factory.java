/*
 * Supplies EventsRemoteDataSource instances, each of which needs an Android Context. create wraps
 * a context provider, and get passes the provider's current value to newInstance.
 */
package com.miterex.app.tribeplanner.data.feature.events.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsRemoteDataSource_Factory implements Factory<EventsRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public EventsRemoteDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsRemoteDataSource get() {
    // The context is fetched on every call, and each call yields a separate EventsRemoteDataSource
    // rather than a cached one.
    return newInstance(contextProvider.get());
  }

  public static EventsRemoteDataSource_Factory create(Provider<Context> contextProvider) {
    return new EventsRemoteDataSource_Factory(contextProvider);
  }

  public static EventsRemoteDataSource newInstance(Context context) {
    return new EventsRemoteDataSource(context);
  }
}
