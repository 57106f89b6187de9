/*
 * Dagger module that makes ProfileRepositoryImpl the instance supplied wherever ProfileRepository
 * is injected.
 */
package com.miterex.app.tribeplanner.data.feature.profile.infrastructure.di

import com.miterex.app.tribeplanner.data.feature.profile.repository.ProfileRepositoryImpl
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import dagger.Binds
import dagger.Module

@Module
internal abstract class ProfileRepositoryModule {

	/**
	 * Binds generates no body, so Dagger must be able to construct ProfileRepositoryImpl itself.
	 */
	@Binds
	abstract fun bindProfileRepository(impl: ProfileRepositoryImpl): ProfileRepository
}
