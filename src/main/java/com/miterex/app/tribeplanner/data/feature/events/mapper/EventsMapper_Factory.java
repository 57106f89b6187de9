/*
 * Supplies EventsMapper instances to Dagger through one shared factory held in InstanceHolder.
 * Each get() builds a fresh mapper via newInstance, because the mapper takes no dependencies.
 */
package com.miterex.app.tribeplanner.data.feature.events.mapper;

import dagger.internal.Factory;

public final class EventsMapper_Factory implements Factory<EventsMapper> {
  @Override
  public EventsMapper get() {
    return newInstance();
  }

  public static EventsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventsMapper newInstance() {
    return new EventsMapper();
  }

  private static final class InstanceHolder {
    private static final EventsMapper_Factory INSTANCE = new EventsMapper_Factory();
  }
}
