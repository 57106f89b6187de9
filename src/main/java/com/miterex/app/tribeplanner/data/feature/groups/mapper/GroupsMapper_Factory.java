/*
 * Builds GroupsMapper from providers of ExpensesMapper and EventsMapper, so group mapping is
 * composed from the expenses and events mappers. Both providers are stored unused at construction.
 * Each get() fetches one value from each and passes them to newInstance, expenses first, matching
 * the GroupsMapper constructor.
 */
package com.miterex.app.tribeplanner.data.feature.groups.mapper;

import com.miterex.app.tribeplanner.data.feature.events.mapper.EventsMapper;
import com.miterex.app.tribeplanner.data.feature.expenses.mapper.ExpensesMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsMapper_Factory implements Factory<GroupsMapper> {
  private final Provider<ExpensesMapper> expensesMapperProvider;

  private final Provider<EventsMapper> eventsMapperProvider;

  public GroupsMapper_Factory(Provider<ExpensesMapper> expensesMapperProvider,
      Provider<EventsMapper> eventsMapperProvider) {
    this.expensesMapperProvider = expensesMapperProvider;
    this.eventsMapperProvider = eventsMapperProvider;
  }

  @Override
  public GroupsMapper get() {
    // Each call builds a distinct GroupsMapper; whether the inner mappers are shared between calls
    // depends only on what the two providers return.
    return newInstance(expensesMapperProvider.get(), eventsMapperProvider.get());
  }

  public static GroupsMapper_Factory create(Provider<ExpensesMapper> expensesMapperProvider,
      Provider<EventsMapper> eventsMapperProvider) {
    return new GroupsMapper_Factory(expensesMapperProvider, eventsMapperProvider);
  }

  public static GroupsMapper newInstance(ExpensesMapper expensesMapper, EventsMapper eventsMapper) {
    return new GroupsMapper(expensesMapper, eventsMapper);
  }
}
