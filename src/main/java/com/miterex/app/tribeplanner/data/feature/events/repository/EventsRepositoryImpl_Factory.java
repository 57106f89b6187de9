/*
 * Builds EventsRepositoryImpl for Dagger from three providers held as fields: the remote data
 * source, the local data source and the mapper. The constructor and create() only store the
 * providers and do not call them. Each get() then asks every provider for a current value and
 * passes the three to newInstance, which calls the repository constructor. As a result, the
 * dependencies are fetched anew on every get() rather than once up front.
 */
package com.miterex.app.tribeplanner.data.feature.events.repository;

import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsLocalDataSource;
import com.miterex.app.tribeplanner.data.feature.events.datasource.EventsRemoteDataSource;
import com.miterex.app.tribeplanner.data.feature.events.mapper.EventsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsRepositoryImpl_Factory implements Factory<EventsRepositoryImpl> {
  private final Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider;

  private final Provider<EventsLocalDataSource> eventsLocalDataSourceProvider;

  private final Provider<EventsMapper> eventsMapperProvider;

  public EventsRepositoryImpl_Factory(
      Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider,
      Provider<EventsLocalDataSource> eventsLocalDataSourceProvider,
      Provider<EventsMapper> eventsMapperProvider) {
    this.eventsRemoteDataSourceProvider = eventsRemoteDataSourceProvider;
    this.eventsLocalDataSourceProvider = eventsLocalDataSourceProvider;
    this.eventsMapperProvider = eventsMapperProvider;
  }

  @Override
  public EventsRepositoryImpl get() {
    // Values are passed in constructor-parameter order: remote, local, mapper. Whether a provider
    // returns a shared object or a new one is decided by that provider, not here.
    return newInstance(eventsRemoteDataSourceProvider.get(), eventsLocalDataSourceProvider.get(), eventsMapperProvider.get());
  }

  public static EventsRepositoryImpl_Factory create(
      Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider,
      Provider<EventsLocalDataSource> eventsLocalDataSourceProvider,
      Provider<EventsMapper> eventsMapperProvider) {
    return new EventsRepositoryImpl_Factory(eventsRemoteDataSourceProvider, eventsLocalDataSourceProvider, eventsMapperProvider);
  }

  /**
   * Static and provider-free, so code that already holds the three dependencies can build a
   * repository directly; the argument order must follow EventsRepositoryImpl's constructor.
   */
  public static EventsRepositoryImpl newInstance(EventsRemoteDataSource eventsRemoteDataSource,
      EventsLocalDataSource eventsLocalDataSource, EventsMapper eventsMapper) {
    return new EventsRepositoryImpl(eventsRemoteDataSource, eventsLocalDataSource, eventsMapper);
  }
}
