/*
 * Builds ExpenseDetailUiMapper instances: get() asks the stored provider for a Context on every
 * call and hands it to newInstance, which constructs a new mapper each time, so the factory keeps
 * only the provider and never a mapper.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpenseDetailUiMapper_Factory implements Factory<ExpenseDetailUiMapper> {
  private final Provider<Context> contextProvider;

  public ExpenseDetailUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpenseDetailUiMapper get() {
    // The Context is resolved here at request time, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static ExpenseDetailUiMapper_Factory create(Provider<Context> contextProvider) {
    return new ExpenseDetailUiMapper_Factory(contextProvider);
  }

  public static ExpenseDetailUiMapper newInstance(Context context) {
    return new ExpenseDetailUiMapper(context);
  }
}
