/*
 * Builds ExpensesUiMapper objects for Dagger from a Context provider. get() pulls a Context from
 * the provider on every call and passes it to newInstance, which calls the constructor, so each
 * get() yields a new mapper.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpensesUiMapper_Factory implements Factory<ExpensesUiMapper> {
  private final Provider<Context> contextProvider;

  public ExpensesUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpensesUiMapper get() {
    return newInstance(contextProvider.get());
  }

  public static ExpensesUiMapper_Factory create(Provider<Context> contextProvider) {
    return new ExpensesUiMapper_Factory(contextProvider);
  }

  public static ExpensesUiMapper newInstance(Context context) {
    return new ExpensesUiMapper(context);
  }
}
