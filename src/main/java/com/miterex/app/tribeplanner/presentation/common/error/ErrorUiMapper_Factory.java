/*
 * Builds ErrorUiMapper objects for Dagger by passing them the Android Context taken from a
 * Provider.
 */
package com.miterex.app.tribeplanner.presentation.common.error;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorUiMapper_Factory implements Factory<ErrorUiMapper> {
  private final Provider<Context> contextProvider;

  public ErrorUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorUiMapper get() {
    // Each call asks the Provider again and builds a new mapper, so any sharing of the Context
    // depends on how it is bound.
    return newInstance(contextProvider.get());
  }

  public static ErrorUiMapper_Factory create(Provider<Context> contextProvider) {
    return new ErrorUiMapper_Factory(contextProvider);
  }

  public static ErrorUiMapper newInstance(Context context) {
    return new ErrorUiMapper(context);
  }
}
