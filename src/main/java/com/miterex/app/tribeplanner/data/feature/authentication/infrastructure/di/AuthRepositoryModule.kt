/*
 * Dagger module whose abstract @Binds method makes AuthRepositoryImpl the object handed out
 * wherever an AuthRepository is injected, so no provider body is written.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.infrastructure.di

import com.miterex.app.tribeplanner.data.feature.authentication.repository.AuthRepositoryImpl
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import dagger.Binds
import dagger.Module

@Module
internal abstract class AuthRepositoryModule {
    @Binds
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository
}
