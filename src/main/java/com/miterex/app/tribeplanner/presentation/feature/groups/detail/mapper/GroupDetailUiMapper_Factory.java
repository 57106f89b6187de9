/*
 * Builds GroupDetailUiMapper objects for Dagger from an ExpensesUiMapper provider and an
 * EventsUiMapper provider. get() resolves the expenses mapper first, then the events mapper, and
 * passes both to newInstance, which calls the constructor, so every get() call creates a new
 * GroupDetailUiMapper. create() only wraps the two providers without resolving them.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.mapper;

import com.miterex.app.tribeplanner.presentation.feature.events.list.mapper.EventsUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper.ExpensesUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailUiMapper_Factory implements Factory<GroupDetailUiMapper> {
  private final Provider<ExpensesUiMapper> expensesUiMapperProvider;

  private final Provider<EventsUiMapper> eventsUiMapperProvider;

  public GroupDetailUiMapper_Factory(Provider<ExpensesUiMapper> expensesUiMapperProvider,
      Provider<EventsUiMapper> eventsUiMapperProvider) {
    this.expensesUiMapperProvider = expensesUiMapperProvider;
    this.eventsUiMapperProvider = eventsUiMapperProvider;
  }

  @Override
  public GroupDetailUiMapper get() {
    return newInstance(expensesUiMapperProvider.get(), eventsUiMapperProvider.get());
  }

  public static GroupDetailUiMapper_Factory create(
      Provider<ExpensesUiMapper> expensesUiMapperProvider,
      Provider<EventsUiMapper> eventsUiMapperProvider) {
    return new GroupDetailUiMapper_Factory(expensesUiMapperProvider, eventsUiMapperProvider);
  }

  /**
   * Usable without providers when both mappers already exist; the arguments go to the constructor
   * in the same order.
   */
  public static GroupDetailUiMapper newInstance(ExpensesUiMapper expensesUiMapper,
      EventsUiMapper eventsUiMapper) {
    return new GroupDetailUiMapper(expensesUiMapper, eventsUiMapper);
  }
}
