/*
 * Dagger module that binds GroupsRepositoryImpl as the implementation supplied wherever
 * GroupsRepository is injected, through an abstract @Binds method.
 */
package com.miterex.app.tribeplanner.data.feature.groups.infrastructure.di

import com.miterex.app.tribeplanner.data.feature.groups.repository.GroupsRepositoryImpl
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository

import dagger.Binds
import dagger.Module

@Module
abstract class GroupsRepositoryModule {

    @Binds
    abstract fun bindGroupsRepository(impl: GroupsRepositoryImpl): GroupsRepository
}
