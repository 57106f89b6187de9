/*
 * Builds GroupListDetailUiMapper instances from an Android Context and the expense and event list
 * mappers, taken from providers. get() resolves all three providers on every call and builds a new
 * mapper through newInstance, so no mapper is shared between calls. create() wraps the given
 * providers in a new factory.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list.mapper;

import android.content.Context;

import com.miterex.app.tribeplanner.presentation.feature.events.list.mapper.EventsUiMapper;
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper.ExpensesUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListDetailUiMapper_Factory implements Factory<GroupListDetailUiMapper> {
  /**
   * Resolved anew on each get(); the binding behind this provider decides which Context the mapper
   * receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ExpensesUiMapper> expensesUiMapperProvider;

  private final Provider<EventsUiMapper> eventsUiMapperProvider;

  public GroupListDetailUiMapper_Factory(Provider<Context> contextProvider,
      Provider<ExpensesUiMapper> expensesUiMapperProvider,
      Provider<EventsUiMapper> eventsUiMapperProvider) {
    this.contextProvider = contextProvider;
    this.expensesUiMapperProvider = expensesUiMapperProvider;
    this.eventsUiMapperProvider = eventsUiMapperProvider;
  }

  @Override
  public GroupListDetailUiMapper get() {
    // Arguments follow the mapper constructor's order: context, then expenses mapper, then events
    // mapper. Reordering them here or in newInstance would break construction where the types
    // differ.
    return newInstance(contextProvider.get(), expensesUiMapperProvider.get(), eventsUiMapperProvider.get());
  }

  public static GroupListDetailUiMapper_Factory create(Provider<Context> contextProvider,
      Provider<ExpensesUiMapper> expensesUiMapperProvider,
      Provider<EventsUiMapper> eventsUiMapperProvider) {
    return new GroupListDetailUiMapper_Factory(contextProvider, expensesUiMapperProvider, eventsUiMapperProvider);
  }

  public static GroupListDetailUiMapper newInstance(Context context,
      ExpensesUiMapper expensesUiMapper, EventsUiMapper eventsUiMapper) {
    // Lets callers with resolved dependencies build the mapper directly, without providers.
    return new GroupListDetailUiMapper(context, expensesUiMapper, eventsUiMapper);
  }
}
