/*
 * Dagger module that binds the EventsRepository interface to EventsRepositoryImpl, so anything
 * that injects the interface receives the implementation.
 */
package com.miterex.app.tribeplanner.data.feature.events.infraestructure.di

import com.miterex.app.tribeplanner.data.feature.events.repository.EventsRepositoryImpl
import com.miterex.app.tribeplanner.domain.feature.events.repository.EventsRepository

import dagger.Binds
import dagger.Module

@Module
abstract class EventsRepositoryModule {

    @Binds
    abstract fun bindEventsRepository(
        impl: EventsRepositoryImpl,
    ): EventsRepository
}
