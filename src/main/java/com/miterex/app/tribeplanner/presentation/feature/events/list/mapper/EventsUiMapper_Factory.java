/*
 * Creates EventsUiMapper instances from an Android Context. get() reads the context provider on
 * every call, so each call builds a new mapper, while newInstance takes a context directly and
 * skips the provider.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsUiMapper_Factory implements Factory<EventsUiMapper> {
  private final Provider<Context> contextProvider;

  public EventsUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsUiMapper get() {
    return newInstance(contextProvider.get());
  }

  public static EventsUiMapper_Factory create(Provider<Context> contextProvider) {
    return new EventsUiMapper_Factory(contextProvider);
  }

  public static EventsUiMapper newInstance(Context context) {
    return new EventsUiMapper(context);
  }
}
