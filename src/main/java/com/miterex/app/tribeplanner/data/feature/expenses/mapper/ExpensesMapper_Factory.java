/*
 * Supplies ExpensesMapper instances. create() always returns the one lazily built factory held in
 * InstanceHolder, while get() and newInstance build a new dependency-free mapper on every call.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.mapper;

import dagger.internal.Factory;

public final class ExpensesMapper_Factory implements Factory<ExpensesMapper> {
  @Override
  public ExpensesMapper get() {
    return newInstance();
  }

  public static ExpensesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpensesMapper newInstance() {
    return new ExpensesMapper();
  }

  private static final class InstanceHolder {
    private static final ExpensesMapper_Factory INSTANCE = new ExpensesMapper_Factory();
  }
}
