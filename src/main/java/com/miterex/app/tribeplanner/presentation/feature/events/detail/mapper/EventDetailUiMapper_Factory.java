/*
 * Builds EventDetailUiMapper objects for injection from a Provider of Context. get() asks the
 * provider for a Context on every call and passes it to newInstance, so each call yields a new
 * mapper.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailUiMapper_Factory implements Factory<EventDetailUiMapper> {
  private final Provider<Context> contextProvider;

  public EventDetailUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDetailUiMapper get() {
    return newInstance(contextProvider.get());
  }

  public static EventDetailUiMapper_Factory create(Provider<Context> contextProvider) {
    return new EventDetailUiMapper_Factory(contextProvider);
  }

  public static EventDetailUiMapper newInstance(Context context) {
    return new EventDetailUiMapper(context);
  }
}
